/*
 * Shows a privacy settings screen whose one working control is the hideLocation switch. onCreate
 * binds the views, sets up the title bar, then starts getMyDetails, which fetches the current user
 * with a stored token, keeps it in user, shows or hides the ll_hide row by gender and sets the
 * switch from the user's hideposition. Only a press on the switch calls hideLocation, which sends
 * the new state and, on success, writes it back into user. Both requests run on a new thread and
 * deliver results on the main thread.
 */
package com.zallalia.flowertour.main3.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main3.entity.HidePositionFrom;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecretActivity extends FragmentActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.sw_location)
    Switch swLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.sw_camera)
    Switch swCamera;
    @BindView(R.id.sw_microphone)
    Switch swMicrophone;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_hide)
    LinearLayout ll_hide;
    /**
     * Set only by a successful getMyDetails and null until then; hideLocation sends nothing while
     * it is null.
     */
    private UserBean user;
    @BindView(R.id.hide_location)
    Switch hideLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secret);
        // Must run after setContentView so the annotated fields find their views, and before any
        // code below touches them.
        ButterKnife.bind(this);
        initTitle();
        getMyDetails();
        // The result of getMyDetails is delivered later on the main thread, so its setChecked
        // still reaches this listener; the isPressed check below keeps that from sending a
        // request.
        hideLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only react to changes made by the user, not by setChecked()
                if (!buttonView.isPressed()) {
                    return;
                }
                hideLocation(isChecked);
            }
        });
    }

    /**
     * Sets the title text and hides the save text and service icon, which this screen does not
     * use.
     */
    private void initTitle() {
        tvTitleName.setText("隐私");
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }


    /**
     * Clicks on the three permission switches reach this method but fall into the default branch,
     * so only the back arrow acts.
     */
    @OnClick({R.id.img_left, R.id.sw_location, R.id.sw_camera, R.id.sw_microphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the switch to the server's type code, checked to 0 and unchecked to 1; turning the
     * switch on sends type 0 and on success sets hideposition to 0, which getMyDetails also reads
     * as checked.
     */
    private void hideLocation(final boolean isChecked) {
        if (user == null) {
            return;
        }
        HidePositionFrom form = new HidePositionFrom();
        form.setUserId(user.getId());
        form.setType(isChecked ? 0 : 1);

        // Reads the token from the same preference keys that getMyDetails uses and sends it with
        // the form.
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().hidePosition(form, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Keeps the cached user in step with the server, using the same mapping
                        // getMyDetails applies.
                        user.setHideposition(isChecked ? 0 : 1);
                    }

                    // On failure the switch goes back to the saved position. Not a press, so no
                    // request is sent.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLocation.setChecked(!isChecked);
                        Toast.makeText(SecretActivity.this, responeThrowable.message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getMyDetails() {
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDetailsEntity>(this) {
                    @Override
                    public void onNext(MyDetailsEntity details) {

                        // Any other msg leaves user null and the switch untouched, so later
                        // presses send nothing.
                        if (details.getMsg().equals("success")) {
                            SecretActivity.this.user = details.getUser();
                            // A gender of 0 hides the row holding the hide-location switch; any
                            // other value shows it.
                            int gender = SecretActivity.this.user.getGender();
                            if (gender == 0) {
                                ll_hide.setVisibility(View.GONE);
                            }else{
                                ll_hide.setVisibility(View.VISIBLE);
                            }
                            // A hideposition of 0 checks the switch and any other value unchecks
                            // it; this is not a press, so no request follows.
                            SecretActivity.this.hideLocation.setChecked(SecretActivity.this.user.getHideposition() == 0);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure user stays null, so presses on the switch send no request.
                        Toast.makeText(SecretActivity.this, responeThrowable.message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
