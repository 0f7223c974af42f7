// Stand-in for the Xiaomi push SDK's MiPushMessage (com.xiaomi.mipush.sdk), not on any reachable
// registry: a serializable message carrying its content text.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
