/* Stand-in for Google Play Games (not served here): only what PhotoQuiz calls; it keeps its data in the account. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class LeaderboardsClient {
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Records each submitted score in the account, as the leaderboard receives it. */
    public void submitScore(String leaderboardId, long score) {
        account.getSubmittedScores().computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }
}
