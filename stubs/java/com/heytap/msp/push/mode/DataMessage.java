// Stand-in for the OPPO push SDK's DataMessage (com.heytap.msp.push.mode), not on any reachable
// registry: a message carrying its content text.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
