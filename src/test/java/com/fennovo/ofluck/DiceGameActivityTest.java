/*
 * Plays one dice duel under Robolectric and checks its timing, scores, result, final face and
 * exit.
 */
package com.fennovo.ofluck;

import static host.Launcher.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiceGameActivityTest {

    @Test
    public void rollShowsFifteenThrowsThenScoresAndResult() throws Exception {
        DiceGameActivity dice = Robolectric.buildActivity(DiceGameActivity.class).setup().get();
        dice.rollButton.performClick();
        assertFalse(dice.rollButton.isEnabled());
        assertEquals("Score: -", dice.playerScoreText.getText().toString());
        // Forty 100 ms steps reach 4000 ms, and throws land every 300 ms, so 13 have run by 3900
        // ms.
        passTime(() -> false, 4);
        assertEquals(13, dice.roundCount);
        // Throws 14 and 15 land at 4200 and 4500 ms, and the call after the 15th scores and
        // re-enables the button.
        passTime(() -> dice.rollButton.isEnabled(), 2);
        assertEquals(15, dice.roundCount);
        assertEquals("Score: " + (dice.playerRoll + 1), dice.playerScoreText.getText().toString());
        assertEquals("Score: " + (dice.opponentRoll + 1), dice.opponentScoreText.getText().toString());
        // The result is recomputed from the last rolls because the dice are random.
        String result = dice.playerRoll > dice.opponentRoll ? "You Win"
                : dice.playerRoll == dice.opponentRoll ? "Drawn" : "You Lose";
        assertEquals(result, dice.resultText.getText().toString());
        // This relies on sharkofluck1 to sharkofluck6 having consecutive resource ids, so roll n
        // maps to sharkofluck1 + n.
        assertEquals(R.drawable.sharkofluck1 + dice.playerRoll,
                shadowOf(dice.playerDiceImage.getDrawable()).getCreatedFromResId());
        dice.exitButton.performClick();
        assertTrue(dice.isFinishing());
    }
}
