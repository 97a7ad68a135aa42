/* Stand-in for Google Sign-In (not served here): only what PhotoQuiz calls; nobody signs in but a test. */
package com.google.android.gms.auth.api.signin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An account with its unlocked achievements and the scores submitted to each leaderboard.
 */
public class GoogleSignInAccount {
    private final String email;
    private final Set<String> unlockedAchievements = new HashSet<>();
    private final Map<String, List<Long>> submittedScores = new HashMap<>();

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Set<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }

    public Map<String, List<Long>> getSubmittedScores() {
        return submittedScores;
    }
}
