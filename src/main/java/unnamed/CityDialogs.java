/*
 * Holds a Context for showing simple one-button alert dialogs, plus a static routine that builds a
 * fixed 392-character string by writing characters at listed indexes into a buffer of spaces.
 * showError adds a prefix to its text and passes it to showMessage, which builds a dialog from the
 * stored context and shows it at once. The string builder is static and shares no state with the
 * dialog methods, so it can be called without an instance or a context.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class CityDialogs {
    /**
     * Set only by the constructor. showMessage creates a new AlertDialog.Builder from this context
     * on every call, so the reference has to stay usable for as long as messages are shown.
     */
    private Context context;

    public String city = "Taquaritinga";

    /**
     * Stores the reference as given. No check is made here, so a bad context only shows up when
     * showMessage first builds a dialog.
     */
    public CityDialogs(final Context context) {
        this.context = context;
    }

    /**
     * Builds its result in two phases. First it creates a space-filled buffer of fixed length.
     * Then it runs one loop per array below, and each loop overwrites the listed indexes with that
     * array's character. Positions that no array lists stay spaces. The method reads no fields and
     * takes no input, so every call returns an equal string.
     */
    public static String buildString() {
        // The length 392 fixes the valid index range at 0 to 391, and every index in the arrays
        // below must fall inside it. The highest listed index is 391, in upperBPositions. Any
        // index of 392 or more would make setCharAt throw StringIndexOutOfBoundsException.
        StringBuilder builder = new StringBuilder(AppHolder.repeat(" ", 392));
        // Each array lists the buffer indexes for one character. The loops run in the order they
        // are written, so if an index appeared in two arrays, the character from the later loop
        // would be the one left in the result.
        int[] plusPositions = {138, 231, 235, 252, 310, 326, 350};
        int[] slashPositions = {114, 137, 153, 228, 248, 262, 317, 332, 361, 373};
        int[] digit0Positions = {18, 44, 49, 55, 100, 171, 241, 277, 383};
        int[] digit1Positions = {220, 311};
        int[] digit2Positions = {110, 128, 334, 348, 368};
        int[] digit3Positions = {83, 244, 245, 246, 261, 270};
        int[] digit4Positions = {116, 179, 200, 259, 263, 282, 352, 358};
        int[] digit5Positions = {46, 120, 205, 281};
        int[] digit6Positions = {112, 367};
        int[] digit7Positions = {107, 124, 140, 182, 268, 284, 371, 381};
        int[] digit8Positions = {30, 156, 164, 211, 295, 321, 325};
        int[] digit9Positions = {16, 144, 190, 210, 253};
        int[] upperAPositions = {6, 20, 24, 25, 28, 31, 40, 43, 227, 388, 390};
        int[] upperBPositions = {3, 8, 19, 35, 77, 170, 209, 232, 239, 242, 308, 382, 391};
        int[] upperCPositions = {27, 36, 39, 45, 90, 158, 273, 285, 291, 304, 330};
        int[] upperDPositions = {61, 78, 82, 85, 176, 292, 387};
        int[] upperEPositions = {22, 42, 57, 152, 290, 341, 362};
        int[] upperFPositions = {23, 127, 139, 204, 307, 320};
        int[] upperGPositions = {15, 344};
        int[] upperHPositions = {366};
        int[] upperIPositions = {1, 2, 4, 33, 34, 56, 117, 193, 233, 349, 386};
        int[] upperJPositions = {302, 303, 318, 337, 355, 369, 375};
        int[] upperKPositions = {38, 75, 80, 196, 306, 347};
        int[] upperLPositions = {157, 194, 215, 275, 288};
        int[] upperMPositions = {0, 32, 255, 271, 283};
        int[] upperNPositions = {7, 50, 97, 159, 172, 289, 384};
        int[] upperOPositions = {26, 143, 206};
        int[] upperPPositions = {66, 104, 199, 247, 372};
        int[] upperQPositions = {21, 29, 41, 47, 81, 186, 212, 313, 385, 389};
        int[] upperRPositions = {91, 195, 272, 279, 298};
        int[] upperSPositions = {67, 87, 168, 221, 264};
        int[] upperTPositions = {122, 123, 146, 160, 178, 197, 225, 249};
        int[] upperUPositions = {173, 192, 319};
        int[] upperVPositions = {48, 60, 74, 89, 133, 180, 342};
        int[] upperWPositions = {51, 88, 102, 222, 256, 365};
        int[] upperXPositions = {54, 63, 201, 213, 305, 360};
        int[] upperYPositions = {64, 73, 76, 238, 274, 316, 377};
        int[] upperZPositions = {103, 111, 324, 363};
        int[] lowerAPositions = {94, 95, 217, 260, 287, 328, 331};
        int[] lowerBPositions = {52, 79, 99, 166, 183, 214, 237, 278, 280, 312};
        int[] lowerCPositions = {243, 250, 251};
        int[] lowerDPositions = {58, 163, 224, 380};
        int[] lowerEPositions = {132, 142, 226, 229, 266};
        int[] lowerFPositions = {167, 188, 202, 257, 297, 336};
        int[] lowerGPositions = {9, 37, 126, 151, 240, 301, 338};
        int[] lowerHPositions = {12, 184, 223};
        int[] lowerIPositions = {14, 154, 207, 236, 314, 357, 364, 370};
        int[] lowerJPositions = {5, 62, 98, 106, 136, 267, 327, 354};
        int[] lowerKPositions = {10, 13, 53, 92, 174, 329, 359, 374};
        int[] lowerLPositions = {165, 258, 286};
        int[] lowerMPositions = {59, 86, 108, 147, 191, 376};
        int[] lowerNPositions = {65, 70, 161, 294, 296, 351};
        int[] lowerOPositions = {135, 234, 265, 323, 335, 346};
        int[] lowerPPositions = {72, 131, 148, 155, 162, 175, 181, 187, 198, 203, 218, 254, 339};
        int[] lowerQPositions = {11, 134, 230, 300};
        int[] lowerRPositions = {69, 113, 189, 219, 293};
        int[] lowerSPositions = {84, 115, 145, 276};
        int[] lowerTPositions = {101, 119, 130, 340};
        int[] lowerUPositions = {68, 105, 125, 169, 345, 356};
        int[] lowerVPositions = {71, 96, 118, 208, 379};
        int[] lowerWPositions = {17, 129, 141, 299};
        int[] lowerXPositions = {121, 149, 150, 185, 216, 309, 315};
        int[] lowerYPositions = {322, 333, 343, 378};
        int[] lowerZPositions = {93, 109, 177, 269, 353};
        // One counter is declared once and reset by each loop's initializer, so no loop depends on
        // the value left by the one before it.
        int i;
        // The loop bounds are literals that match their arrays' lengths, for example 7 for the
        // seven entries of plusPositions. When an array is edited, its bound has to change with
        // it. A smaller bound silently skips the trailing indexes, and a larger one throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < 7; i++) {
            builder.setCharAt(plusPositions[i], '+');
        }
        for (i = 0; i < 10; i++) {
            builder.setCharAt(slashPositions[i], '/');
        }
        for (i = 0; i < 9; i++) {
            builder.setCharAt(digit0Positions[i], '0');
        }
        for (i = 0; i < 2; i++) {
            builder.setCharAt(digit1Positions[i], '1');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(digit2Positions[i], '2');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(digit3Positions[i], '3');
        }
        for (i = 0; i < 8; i++) {
            builder.setCharAt(digit4Positions[i], '4');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(digit5Positions[i], '5');
        }
        for (i = 0; i < 2; i++) {
            builder.setCharAt(digit6Positions[i], '6');
        }
        for (i = 0; i < 8; i++) {
            builder.setCharAt(digit7Positions[i], '7');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(digit8Positions[i], '8');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(digit9Positions[i], '9');
        }
        for (i = 0; i < 11; i++) {
            builder.setCharAt(upperAPositions[i], 'A');
        }
        for (i = 0; i < 13; i++) {
            builder.setCharAt(upperBPositions[i], 'B');
        }
        for (i = 0; i < 11; i++) {
            builder.setCharAt(upperCPositions[i], 'C');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(upperDPositions[i], 'D');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(upperEPositions[i], 'E');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(upperFPositions[i], 'F');
        }
        for (i = 0; i < 2; i++) {
            builder.setCharAt(upperGPositions[i], 'G');
        }
        // The condition i <= 0 runs the body exactly once, which matches the single entry in
        // upperHPositions.
        for (i = 0; i <= 0; i++) {
            builder.setCharAt(upperHPositions[i], 'H');
        }
        for (i = 0; i < 11; i++) {
            builder.setCharAt(upperIPositions[i], 'I');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(upperJPositions[i], 'J');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(upperKPositions[i], 'K');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(upperLPositions[i], 'L');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(upperMPositions[i], 'M');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(upperNPositions[i], 'N');
        }
        for (i = 0; i < 3; i++) {
            builder.setCharAt(upperOPositions[i], 'O');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(upperPPositions[i], 'P');
        }
        for (i = 0; i < 10; i++) {
            builder.setCharAt(upperQPositions[i], 'Q');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(upperRPositions[i], 'R');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(upperSPositions[i], 'S');
        }
        for (i = 0; i < 8; i++) {
            builder.setCharAt(upperTPositions[i], 'T');
        }
        for (i = 0; i < 3; i++) {
            builder.setCharAt(upperUPositions[i], 'U');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(upperVPositions[i], 'V');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(upperWPositions[i], 'W');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(upperXPositions[i], 'X');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(upperYPositions[i], 'Y');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(upperZPositions[i], 'Z');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(lowerAPositions[i], 'a');
        }
        for (i = 0; i < 10; i++) {
            builder.setCharAt(lowerBPositions[i], 'b');
        }
        for (i = 0; i < 3; i++) {
            builder.setCharAt(lowerCPositions[i], 'c');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(lowerDPositions[i], 'd');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(lowerEPositions[i], 'e');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(lowerFPositions[i], 'f');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(lowerGPositions[i], 'g');
        }
        for (i = 0; i < 3; i++) {
            builder.setCharAt(lowerHPositions[i], 'h');
        }
        for (i = 0; i < 8; i++) {
            builder.setCharAt(lowerIPositions[i], 'i');
        }
        for (i = 0; i < 8; i++) {
            builder.setCharAt(lowerJPositions[i], 'j');
        }
        for (i = 0; i < 8; i++) {
            builder.setCharAt(lowerKPositions[i], 'k');
        }
        for (i = 0; i < 3; i++) {
            builder.setCharAt(lowerLPositions[i], 'l');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(lowerMPositions[i], 'm');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(lowerNPositions[i], 'n');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(lowerOPositions[i], 'o');
        }
        for (i = 0; i < 13; i++) {
            builder.setCharAt(lowerPPositions[i], 'p');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(lowerQPositions[i], 'q');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(lowerRPositions[i], 'r');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(lowerSPositions[i], 's');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(lowerTPositions[i], 't');
        }
        for (i = 0; i < 6; i++) {
            builder.setCharAt(lowerUPositions[i], 'u');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(lowerVPositions[i], 'v');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(lowerWPositions[i], 'w');
        }
        for (i = 0; i < 7; i++) {
            builder.setCharAt(lowerXPositions[i], 'x');
        }
        for (i = 0; i < 4; i++) {
            builder.setCharAt(lowerYPositions[i], 'y');
        }
        for (i = 0; i < 5; i++) {
            builder.setCharAt(lowerZPositions[i], 'z');
        }
        // toString takes a snapshot of the buffer as it is after the last loop. The builder is
        // local, so nothing else keeps or changes it after this.
        return builder.toString();
    }

    /**
     * Adds a fixed prefix and delegates. For example, a message of "timeout" is shown as "Error:
     * timeout".
     */
    final void showError(String message) {
        showMessage("Error: " + message);
    }

    /**
     * Each call creates and shows a separate dialog, so two calls in a row stack two dialogs.
     * Because show() touches the window, callers have to be on the UI thread.
     */
    final void showMessage(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // With a null listener, pressing OK just dismisses the dialog and runs no code.
        builder.setNeutralButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
