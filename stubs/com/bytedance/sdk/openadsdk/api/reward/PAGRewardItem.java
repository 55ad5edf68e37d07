// Stand-in for the Pangle SDK (not served); only the members this app calls.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
