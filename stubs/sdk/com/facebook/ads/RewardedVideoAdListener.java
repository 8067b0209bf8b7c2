// Stand-in for Meta Audience Network's RewardedVideoAdListener: the events of a rewarded video.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener
{
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
