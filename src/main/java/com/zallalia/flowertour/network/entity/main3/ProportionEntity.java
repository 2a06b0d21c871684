package com.zallalia.flowertour.network.entity.main3;

/**
 * Reply of queryproportion: tax and exchange percentages as whole numbers.
 */
public class ProportionEntity {

    private String taxationcontent;
    private String proportioncontent;

    public String getTaxationcontent() {
        return taxationcontent;
    }

    public String getProportioncontent() {
        return proportioncontent;
    }
}
