/*
 * A plain string list with no added behaviour, used as WordRegistry's backing list.
 */
package unnamed;

import java.util.ArrayList;

final class WordList extends ArrayList<String> {}
