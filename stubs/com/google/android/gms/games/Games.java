package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games (not rebuilt here): the API and scope tokens, and a leaderboard that
 * keeps the best score for each leaderboard id in memory.
 */
public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final class Leaderboards {
        private static final Map<String, Long> bestScores = new HashMap<>();

        /**
         * The client is ignored and the score is kept in memory, while Play Games sends it through
         * the connected client.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            bestScores.merge(leaderboardId, score, Math::max);
            Log.d("Games", "submitScore " + leaderboardId + " " + score + ", best " + bestScores.get(leaderboardId));
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
