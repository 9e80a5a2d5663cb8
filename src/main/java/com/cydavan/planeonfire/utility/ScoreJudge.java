/*
 * Turns a mission's remaining HP and coin count into a star rating, a score, and an unlock
 * decision.
 */
package com.cydavan.planeonfire.utility;

public class ScoreJudge {
	/**
	 * HP 3 with 100 coins gives 2 stars, and with 120 or more coins gives 3. HP 0 or below is
	 * returned unchanged.
	 */
	public static int getStarCount(int pHP, int pCoin) {
		int count = pHP;
		if (count > 0) {
			if (pCoin < 120) {
				count -= 1;
			}
		}
		return count;
	}

	public static int getScore(int pHP, int pCoin) {
		// HP 3 with 50 coins scores 375 + 150 = 525.
		return 125 * pHP + 3 * pCoin;
	}

	public static boolean isNextMissionUnlocked(int pHP) {
		return pHP > 0;
	}
}
