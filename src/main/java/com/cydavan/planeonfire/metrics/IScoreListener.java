/*
 * Callback told the score type with its previous and new values.
 */
package com.cydavan.planeonfire.metrics;

import com.cydavan.planeonfire.utility.Constants;

public interface IScoreListener {
    void onScoreChanged(Constants.ScoreType sType, int prevScore, int currScore);
}
