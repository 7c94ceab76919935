// Stand-in for Xiaomi's game-centre account (a sign-in service that no registry serves).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final long mUid;

    public MiAccountInfo(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
