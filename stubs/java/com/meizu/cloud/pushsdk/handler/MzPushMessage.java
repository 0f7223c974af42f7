// Stand-in for the Meizu push SDK's MzPushMessage (com.meizu.cloud.pushsdk.handler), not on any
// reachable registry; the receiver only logs it.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
