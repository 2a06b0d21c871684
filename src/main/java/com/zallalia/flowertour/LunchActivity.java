/*
 * Launch screen that, on first use, shows a consent dialog with two tappable document links before
 * doing anything else. Accepting initialises the third-party SDKs, stores a flag and moves on,
 * while declining kills the process. Later launches skip the dialog and go straight to
 * startMainActivity. That method waits one second, opens either the login screen or the main
 * screen depending on the stored token, and then closes this activity.
 */
package com.zallalia.flowertour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.main3.activity.base.ScreenUtils;
import com.zallalia.flowertour.main3.setting.SecretDocActivity;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.SharedPreUser;

import java.util.Timer;
import java.util.TimerTask;

public class LunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout inflates with the launcher theme.
        setTheme(R.style.AppTheme_Launcher);

        // When an earlier screen already sits below this one in its task, the activity closes at
        // once, so the app's current screens are not covered by a second launch flow.
        if(!isTaskRoot()){
            LogUtils.showLog( "isTaskRoot = false  this . finish");
            finish();
            return;
        }

        setContentView(R.layout.activity_lunch);
        ScreenUtils.fullScreen(this);

        // Only the accept handler writes true to this flag, so the consent dialog reappears on
        // every launch until the user accepts.
        boolean isFirst =SharedPreUser.getIntance().getBooleanValue("yykjandroidhabit",this,"yc_first");
        if (!isFirst) {
            showAlertYYB();
        } else {
            startMainActivity();
        }
    }

    /**
     * Runs the same accept and decline flow as showAlertYYB over the dialog_notice_message_yyb
     * layout; here the message view is looked up, but its text is not set.
     */
    private void showAlertHW() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notice_message_yyb, null);

            TextView     messageText = dialogView.findViewById(R.id.tv_text);
            TextView           yesText = dialogView.findViewById(R.id.yes);
            TextView            noText = dialogView.findViewById(R.id.no);

            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            // Both settings are turned off, so neither the back key nor an outside tap can dismiss
            // the dialog; the user must press one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            yesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MyApplication) MyApplication.getContext()).initThirdSDK();
                    // The SDKs are initialised only after consent, and the flag is saved before
                    // navigating so that the next launch skips the dialog.
                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit",LunchActivity.this,"yc_first",true);
                    startMainActivity();
                    dialog.dismiss();
                }
            });

            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining ends the process without opening any other screen.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAlertYYB() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notice_message_yyb2, null);

            TextView     messageText = dialogView.findViewById(R.id.tv_text);
            TextView           yesText = dialogView.findViewById(R.id.yes);
            TextView            noText = dialogView.findViewById(R.id.no);

            // updateTextStyle relies on the first and last 《 》 pairs in this text, so the two
            // bracketed titles must stay in this order.
            messageText.setText(updateTextStyle("感谢您信任并使用本应用。为了更好地保障您的个人权益请充分阅读并理解《用户协议》《隐私协议》的全部内容，同意并接受全部条款后开始使用本应用。"));
            // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());

            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            yesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MyApplication) MyApplication.getContext()).initThirdSDK();
                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit",LunchActivity.this,"yc_first",true);
                    startMainActivity();
                    dialog.dismiss();
                }
            });

            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

        } catch (Exception e) {
            // Any failure while building the dialog, including an exception from updateTextStyle,
            // is only printed, and no dialog is shown.
            e.printStackTrace();
        }

    }


    /**
     * The first 《 and first 》 mark the agreement link, and the last 《 and last 》 mark the policy
     * link. For the message above, the agreement covers indices 33 to 39 and the policy covers 39
     * to 45, with the end index exclusive. If the text holds no 《, both starts are -1 and setSpan
     * throws. If it holds only one pair, both links cover the same range.
     */
    private SpannableStringBuilder updateTextStyle(String message){
        SpannableStringBuilder spannableStringBuilder= new SpannableStringBuilder();
        spannableStringBuilder.append(message);

        // Despite the span type, this override draws no underline; it only sets the orange text
        // colour.
        UnderlineSpan  policyColor = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));    //设置颜色
                ds.setUnderlineText(false);    //设置无下划线
            }
        };
        UnderlineSpan agreementColor = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));    //设置颜色
                ds.setUnderlineText(false);    //设置无下划线
            }
        };
        int   agreementStart= message.indexOf("《");
        int   agreementEnd= message .indexOf("》");
        // The end index passed to setSpan is exclusive, so adding 1 keeps the closing 》 inside the
        // link.
        agreementEnd=agreementEnd+1;
        int   policyStart= message.lastIndexOf("《");
        int   policyEnd= message .lastIndexOf("》");
        policyEnd=policyEnd+1;
        //设置点击事件
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent;
                intent = new Intent(LunchActivity.this, SecretDocActivity.class);
                // The two links differ only in this extra; the agreement link below passes
                // "user_agreement".
                intent.putExtra("where", "private_policy");
                startActivity(intent);
            }
        }, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置点击事件
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent;
                intent = new Intent(LunchActivity.this, SecretDocActivity.class);
                intent.putExtra("where", "user_agreement");
                startActivity(intent);
            }
        }, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置点击事件

        // These colour spans cover the same ranges as the clickable spans, so the tappable text is
        // exactly the orange text.
        spannableStringBuilder.setSpan(policyColor, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(agreementColor, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;

    }

    /**
     * The TimerTask runs on the Timer's own background thread, and each call creates a new Timer.
     */
    private void startMainActivity(){
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", LunchActivity.this, "yykjandroidaccount_token");

                // An empty stored token sends the user to login; any other value opens
                // MainActivity.
                if (token.equals("")) {
                    startActivity(new Intent(LunchActivity.this, Login0Activity.class));


                } else {
                    startActivity(new Intent(LunchActivity.this, MainActivity.class));
                }

                // Finishing here removes the launch screen, so pressing back on the next screen
                // does not return to it.
                finish();
            }
        };

        Timer timer = new Timer();
        // The delay is 1000 ms, which keeps the launch screen visible for about one second.
        timer.schedule(timerTask,1000);


    }

}
