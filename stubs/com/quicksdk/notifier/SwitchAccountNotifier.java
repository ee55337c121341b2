/* Stand-in for the QuickSDK host framework, which can't be had here: only what the channel adapter calls. */
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
