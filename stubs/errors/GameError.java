// Stands in for the games plug-in's error codes.
package errors;

public enum GameError {
    FailedToAuthenticate("Failed to sign in."),
    FailedToLoadAchievements("Failed to load achievements."),
    FailedToGetPlayerProfileImage("Failed to get the player's profile image."),
    FailedToGetScore("Failed to get the score."),
    FailedToShowSavedGames("Failed to show saved games."),
    FailedToLoadGame("Failed to load the saved game."),
    FailedToGetSavedGames("Failed to get saved games."),
    OperationCanceled("The operation was canceled.");

    public final String message;

    GameError(String message) {
        this.message = message;
    }
}
