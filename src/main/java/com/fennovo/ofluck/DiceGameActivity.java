/*
 * Plays a two-dice game on the main thread: the roll button clears the scores and starts
 * playRound, which reposts itself through the handler so each tick draws a new face for both dice.
 * After 15 ticks it shows the last faces as scores, prints the outcome and enables the button
 * again. The fields roundCount, playerRoll and opponentRoll carry state from one tick to the next.
 * onDestroy drops any tick still queued so none runs after the activity is gone.
 */
package com.fennovo.ofluck;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class DiceGameActivity extends AppCompatActivity {
    public Button rollButton;
    public TextView opponentScoreText;
    public TextView resultText;
    public ImageView playerDiceImage;
    public ImageView opponentDiceImage;
    public TextView playerScoreText;
    public Button exitButton;
    public int roundCount = 0;
    public int playerRoll = 0;
    public int opponentRoll = 0;
    /**
     * Carries the posted throws; what is still pending is removed when the activity is destroyed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public void resetGame() {
        // Disabling first means a second press cannot start another chain of ticks that would
        // increment the same roundCount.
        rollButton.setEnabled(false);
        // Starting from 0 makes the chain run exactly 15 delayed ticks, about 4.5 seconds in all,
        // before scoring.
        roundCount = 0;
        // The dash placeholders stay until the 15th tick writes the real scores.
        playerScoreText.setText("Score: -");
        opponentScoreText.setText("Score: -");
        resultText.setText("");
        playRound();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg);
        // Each view is looked up once here and kept in a field, because the posted ticks and
        // resetGame use them later.
        playerDiceImage = findViewById(R.id.sharkofluckimgY);
        opponentDiceImage = findViewById(R.id.sharkofluckimgE);
        playerScoreText = findViewById(R.id.sharkofluckscoreY);
        opponentScoreText = findViewById(R.id.sharkofluckscoreE);
        resultText = findViewById(R.id.sharkofluckresult);
        exitButton = findViewById(R.id.sharkofluckexitBtn);
        rollButton = findViewById(R.id.sharkofluckrollBtn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press begins a fresh game; the button is enabled again only when playRound
                // reaches its final branch.
                resetGame();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // A null token matches every callback and message, so all pending ticks are dropped before
        // the views are torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    // Rolls both dice every 300 ms; after 15 rolls the last values decide the result
    public void playRound() {
        // The count is checked before anything is posted, so the 15th tick scores instead of
        // scheduling a 16th.
        if (roundCount == 15) {
            // Rolls are stored as 0 to 5, so adding 1 shows the face value; for example,
            // playerRoll 4 is shown as 5.
            playerScoreText.setText(String.format(getString(R.string.score), playerRoll+1));
            opponentScoreText.setText(String.format(getString(R.string.score), opponentRoll+1));
            // Comparing the 0-based values gives the same order as comparing the faces, so the +1
            // is not needed here.
            if (playerRoll > opponentRoll) { resultText.setText("You Win"); } else if (playerRoll == opponentRoll) { resultText.setText("Drawn"); } else { resultText.setText("You Lose"); }
            rollButton.setEnabled(true);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // nextInt(6) yields 0 to 5, one value for each of the six face images below.
                    playerRoll = new Random().nextInt(6);
                    opponentRoll = new Random().nextInt(6);
                    // Value n maps to image sharkofluck(n+1), so 0 shows one pip and 5 shows six.
                    switch (playerRoll) {
                        case 0:
                            playerDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck1));
                            break;
                        case 1:
                            playerDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck2));
                            break;
                        case 2:
                            playerDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck3));
                            break;
                        case 3:
                            playerDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck4));
                            break;
                        case 4:
                            playerDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck5));
                            break;
                        case 5:
                            playerDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck6));
                            break;
                    }
                    switch (opponentRoll) {
                        case 0:
                            opponentDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck1));
                            break;
                        case 1:
                            opponentDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck2));
                            break;
                        case 2:
                            opponentDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck3));
                            break;
                        case 3:
                            opponentDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck4));
                            break;
                        case 4:
                            opponentDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck5));
                            break;
                        case 5:
                            opponentDiceImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sharkofluck6));
                            break;
                    }
                    // The count rises only after both images are set, so the values drawn on the
                    // 15th tick are the ones scored.
                    roundCount++;
                    // The next call runs from the message queue rather than nesting, so the stack
                    // does not grow across the 15 ticks.
                    playRound();
                }
            }, 300);
        }
    }
}
