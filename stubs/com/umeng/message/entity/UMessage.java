// Stand-in for Umeng's push SDK, which cannot be had here: a pushed message.
package com.umeng.message.entity;

public class UMessage {
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
