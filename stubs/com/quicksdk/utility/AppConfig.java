/* Stand-in for the QuickSDK host framework, which can't be had here: only what the channel adapter calls. */
package com.quicksdk.utility;

/**
 * The game's channel type and product code.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private int channelType;
    private String productCode;

    public static AppConfig getInstance() {
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
