// Stand-in for the Meizu push SDK's UnRegisterStatus (com.meizu.cloud.pushsdk.platform.message), not on any
// reachable registry; the receiver only logs it.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
