/*
 * Holds one play session's score per score type, along with its stage and mission, and tells
 * registered listeners about each change. set, increment and decrement read the previous value,
 * store the new one and notify unless told not to. After stop() these three do nothing, while
 * reset() and get() still work.
 */
package com.cydavan.planeonfire.metrics;

import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionScore {
    /**
     * Cleared by stop() and never set again here, so a stopped session's scores can change only
     * through reset().
     */
    private boolean mActive = true;
    private final List<IScoreListener> mListeners = new ArrayList<>();
    private final Map<Constants.ScoreType, Integer> mScores = new HashMap<>();
    private Constants.StageType mStageType;
    private Constants.MissionType mMissionType;

    public SessionScore(Constants.StageType stageType, Constants.MissionType missionType) {
        mStageType = stageType;
        mMissionType = missionType;

        reset();
    }

    /**
     * Runs whether or not the session is active, and listeners are not told of these changes.
     */
    public void reset() {
        // set all score back to appropriate default
        // no coins, 3 hp & full fuel
        mScores.put(Constants.ScoreType.Coin, 0);
        mScores.put(Constants.ScoreType.HP, 3);
        mScores.put(Constants.ScoreType.Fuel, 100);
    }

    public void stop() {
        mActive = false;
    }

    public Constants.StageType getStageType() {
        return mStageType;
    }

    public Constants.MissionType getMissionType() {
        return mMissionType;
    }

    public void registerListener(IScoreListener listener) {
        // Duplicates are detected by equals(), so each listener is called once per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(IScoreListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Unboxes the stored value, so a type with no stored value throws a NullPointerException.
     */
    public int get(Constants.ScoreType sType) {
        return mScores.get(sType);
    }

    public void set(Constants.ScoreType sType, int score) {
        set(sType, score, true);
    }

    public void set(Constants.ScoreType sType, int score, boolean notify) {
        if (mActive) {
            // Reading the previous value first means set() also throws for a type with no stored
            // value, rather than adding it.
            int prevScore = mScores.get(sType);
            mScores.put(sType, score);
            notifyListener(sType, prevScore, score, notify);
        }
    }

    public void increment(Constants.ScoreType sType) {
        increment(sType, true);
    }

    public void increment(Constants.ScoreType sType, boolean notify) {
        if (mActive) {
            int prevScore = mScores.get(sType);
            // There is no upper bound here, unlike the zero floor in decrement().
            int currScore = prevScore + 1;
            mScores.put(sType, currScore);
            notifyListener(sType, prevScore, currScore, notify);
        }
    }

    public void decrement(Constants.ScoreType sType) {
        decrement(sType, true);
    }

    public void decrement(Constants.ScoreType sType, boolean notify) {
        if (mActive) {
            int prevScore = mScores.get(sType);
            int currScore = prevScore - 1;

            // Clamps at zero; HP at 0 decremented stays 0, and listeners still get a call with
            // previous 0 and current 0.
            if (currScore < 0) {
                currScore = 0;
            }

            mScores.put(sType, currScore);
            notifyListener(sType, prevScore, currScore, notify);
        }
    }

    private void notifyListener(Constants.ScoreType sType, int prevScore, int currScore, boolean notify) {
        if (notify) {
            // Listeners are called in registration order on the thread that changed the score.
            for (IScoreListener listener : mListeners) {
                listener.onScoreChanged(sType, prevScore, currScore);
            }
        }
    }
}
