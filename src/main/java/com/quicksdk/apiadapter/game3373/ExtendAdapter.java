package com.quicksdk.apiadapter.game3373;

/**
 * The real-name state of the signed-in user, set by UserAdapter on login and read back by the
 * host.
 */
public class ExtendAdapter {
    private boolean adultChannel;
    /**
     * These stay false and 0 until UserAdapter sets them on login.
     */
    private int ageChannel;

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
    }

    public boolean isAdultChannel() {
        return adultChannel;
    }

    public int getAgeChannel() {
        return ageChannel;
    }

    /**
     * Created once, when the holder class is first used.
     */
    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }
}
