/* Stand-in for Google Play Games (not served here): only what PhotoQuiz calls; it keeps its data in the account. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Keeps the best score of each leaderboard. */
    public void submitScore(String leaderboardId, long score) {
        Long best = account.getLeaderboardScores().get(leaderboardId);
        if (best == null || score > best) {
            account.getLeaderboardScores().put(leaderboardId, score);
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }
}
