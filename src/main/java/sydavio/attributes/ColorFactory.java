/*
 * Builds one shared table that maps color names to red, green and blue values, and turns a name
 * into a new java.awt.Color on request. getInstance creates that single instance through the
 * private constructor, which fills a TreeMap once. The lookup and listing methods after it only
 * read that map. Because a TreeMap sorts its String keys, both iterators and the name array follow
 * sorted key order, not the order in which the entries are added. Lookups are exact, so a caller
 * must pass a name in the table's own spelling, spacing and lower case.
 */
package sydavio.attributes;

import java.awt.Color;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Singleton table of named colors, each mapped to its red, green and blue values.
 */
public final class ColorFactory {
    /**
     * Private, so getInstance is the only way to build the table. Each line below stores one name
     * and a three-element array in the order red, green, blue. getColor passes those three numbers
     * straight to the java.awt.Color constructor, which throws IllegalArgumentException for any
     * component outside 0 to 255. Every triple listed here lies in that range, and any new entry
     * must too, or looking up its name will throw. A repeated name would silently replace the
     * earlier value, since put overwrites an existing key.
     */
    private ColorFactory()  {
        // Holds only the key of the entry being added. Each line reassigns it right before its own
        // put, so no entry depends on what the line above left in it, and lines can be reordered
        // or removed one at a time.
        String name=null;
        // Assigned here rather than at the field's declaration, which sets it to null. Field
        // initializers run before the constructor body, so this assignment is the one that stays.
        // The TreeMap orders keys with String.compareTo, which compares char values: a space (32)
        // sorts before the digits (48 to 57), and digits sort before lowercase letters. So "alice
        // blue" comes before "aliceblue", and "gray1" comes before "gray10", which comes before
        // "gray100" and then "gray11".
        _map = new TreeMap();

        // Many colors are stored twice, once with spaces between the words and once with the words
        // run together, and both hold the same triple. Each spelling gets its own array, so the
        // two share contents but not the array object. getColor does no trimming or space removal,
        // so both spellings must be present for both to resolve.
        name = "alice blue"; _map.put(name, new int[] { 240, 248, 255 });
        name = "aliceblue"; _map.put(name, new int[] { 240, 248, 255 });
        name = "antique white"; _map.put(name, new int[] { 250, 235, 215 });
        name = "antiquewhite"; _map.put(name, new int[] { 250, 235, 215 });
        // The numbered names are separate entries with values of their own; nothing derives them
        // from the base name. "antiquewhite" is 250, 235, 215 while "antiquewhite1" is 255, 239,
        // 219, and a number with no entry, such as "antiquewhite5", makes getColor return null.
        name = "antiquewhite1"; _map.put(name, new int[] { 255, 239, 219 });
        name = "antiquewhite2"; _map.put(name, new int[] { 238, 223, 204 });
        name = "antiquewhite3"; _map.put(name, new int[] { 205, 192, 176 });
        name = "antiquewhite4"; _map.put(name, new int[] { 139, 131, 120 });
        // Here the base name and its first numbered variant hold the same triple, 127, 255, 212.
        // In other families they differ, as with antique white above, so each entry has to be read
        // for itself rather than assumed from a pattern.
        name = "aquamarine"; _map.put(name, new int[] { 127, 255, 212 });
        name = "aquamarine1"; _map.put(name, new int[] { 127, 255, 212 });
        name = "aquamarine2"; _map.put(name, new int[] { 118, 238, 198 });
        name = "aquamarine3"; _map.put(name, new int[] { 102, 205, 170 });
        name = "aquamarine4"; _map.put(name, new int[] { 69, 139, 116 });
        // "azure" and "azure1" are both 240, 255, 255, and the numbers 2 to 4 give 224, 238, 238,
        // then 193, 205, 205, then 131, 139, 139. Every numbered variant in this table stops at 4;
        // there is no "azure0" or "azure5".
        name = "azure"; _map.put(name, new int[] { 240, 255, 255 });
        name = "azure1"; _map.put(name, new int[] { 240, 255, 255 });
        name = "azure2"; _map.put(name, new int[] { 224, 238, 238 });
        name = "azure3"; _map.put(name, new int[] { 193, 205, 205 });
        name = "azure4"; _map.put(name, new int[] { 131, 139, 139 });
        // "beige" has no numbered variants and no spaced twin, so it is the only key that resolves
        // to 245, 245, 220. The table holds only the names written out here, and nothing is
        // expanded at lookup time.
        name = "beige"; _map.put(name, new int[] { 245, 245, 220 });
        name = "bisque"; _map.put(name, new int[] { 255, 228, 196 });
        name = "bisque1"; _map.put(name, new int[] { 255, 228, 196 });
        name = "bisque2"; _map.put(name, new int[] { 238, 213, 183 });
        name = "bisque3"; _map.put(name, new int[] { 205, 183, 158 });
        name = "bisque4"; _map.put(name, new int[] { 139, 125, 107 });
        // Pure black, 0, 0, 0. "gray0" and "grey0" further down store the same triple under
        // different keys, each with its own array.
        name = "black"; _map.put(name, new int[] { 0, 0, 0 });
        name = "blanched almond"; _map.put(name, new int[] { 255, 235, 205 });
        name = "blanchedalmond"; _map.put(name, new int[] { 255, 235, 205 });
        // "blue" and "blue1" both give 0, 0, 255. In the sorted map "blue violet" comes before
        // "blue1" because the space sorts below the digit, while "blueviolet" comes after "blue4"
        // because a letter sorts above any digit.
        name = "blue"; _map.put(name, new int[] { 0, 0, 255 });
        name = "blue violet"; _map.put(name, new int[] { 138, 43, 226 });
        name = "blue1"; _map.put(name, new int[] { 0, 0, 255 });
        name = "blue2"; _map.put(name, new int[] { 0, 0, 238 });
        name = "blue3"; _map.put(name, new int[] { 0, 0, 205 });
        name = "blue4"; _map.put(name, new int[] { 0, 0, 139 });
        name = "blueviolet"; _map.put(name, new int[] { 138, 43, 226 });
        // "brown" differs from its numbered variants in every channel: "brown" is 165, 42, 42
        // while "brown1" is 255, 64, 64. The numbers do not scale the base color; each one is an
        // independent entry.
        name = "brown"; _map.put(name, new int[] { 165, 42, 42 });
        name = "brown1"; _map.put(name, new int[] { 255, 64, 64 });
        name = "brown2"; _map.put(name, new int[] { 238, 59, 59 });
        name = "brown3"; _map.put(name, new int[] { 205, 51, 51 });
        name = "brown4"; _map.put(name, new int[] { 139, 35, 35 });
        // "burlywood" is 222, 184, 135 while "burlywood1" is 255, 211, 155, so asking for the base
        // name does not return its first numbered shade.
        name = "burlywood"; _map.put(name, new int[] { 222, 184, 135 });
        name = "burlywood1"; _map.put(name, new int[] { 255, 211, 155 });
        name = "burlywood2"; _map.put(name, new int[] { 238, 197, 145 });
        name = "burlywood3"; _map.put(name, new int[] { 205, 170, 125 });
        name = "burlywood4"; _map.put(name, new int[] { 139, 115, 85 });
        // The spaced form "cadet blue" and the joined "cadetblue" share 95, 158, 160. Only the
        // joined form has numbered variants, so "cadet blue1" is not a key and returns null.
        name = "cadet blue"; _map.put(name, new int[] { 95, 158, 160 });
        name = "cadetblue"; _map.put(name, new int[] { 95, 158, 160 });
        name = "cadetblue1"; _map.put(name, new int[] { 152, 245, 255 });
        name = "cadetblue2"; _map.put(name, new int[] { 142, 229, 238 });
        name = "cadetblue3"; _map.put(name, new int[] { 122, 197, 205 });
        name = "cadetblue4"; _map.put(name, new int[] { 83, 134, 139 });
        // Like aquamarine, "chartreuse" and "chartreuse1" share one triple, 127, 255, 0, with the
        // blue channel at zero throughout the family.
        name = "chartreuse"; _map.put(name, new int[] { 127, 255, 0 });
        name = "chartreuse1"; _map.put(name, new int[] { 127, 255, 0 });
        name = "chartreuse2"; _map.put(name, new int[] { 118, 238, 0 });
        name = "chartreuse3"; _map.put(name, new int[] { 102, 205, 0 });
        name = "chartreuse4"; _map.put(name, new int[] { 69, 139, 0 });
        // "chocolate4" holds 139, 69, 19, the same triple as "saddle brown" further down. Equal
        // values under unrelated names are allowed, because only the keys need to be unique in the
        // map.
        name = "chocolate"; _map.put(name, new int[] { 210, 105, 30 });
        name = "chocolate1"; _map.put(name, new int[] { 255, 127, 36 });
        name = "chocolate2"; _map.put(name, new int[] { 238, 118, 33 });
        name = "chocolate3"; _map.put(name, new int[] { 205, 102, 29 });
        name = "chocolate4"; _map.put(name, new int[] { 139, 69, 19 });
        // "coral" is 255, 127, 80 but "coral1" is 255, 114, 86. Here the base color and the first
        // variant differ, even though both have a red of 255.
        name = "coral"; _map.put(name, new int[] { 255, 127, 80 });
        name = "coral1"; _map.put(name, new int[] { 255, 114, 86 });
        name = "coral2"; _map.put(name, new int[] { 238, 106, 80 });
        name = "coral3"; _map.put(name, new int[] { 205, 91, 69 });
        name = "coral4"; _map.put(name, new int[] { 139, 62, 47 });
        // The cornflower blue pair, 100, 149, 237, has no numbered variants, so only the two
        // spellings resolve.
        name = "cornflower blue"; _map.put(name, new int[] { 100, 149, 237 });
        name = "cornflowerblue"; _map.put(name, new int[] { 100, 149, 237 });
        name = "cornsilk"; _map.put(name, new int[] { 255, 248, 220 });
        name = "cornsilk1"; _map.put(name, new int[] { 255, 248, 220 });
        name = "cornsilk2"; _map.put(name, new int[] { 238, 232, 205 });
        name = "cornsilk3"; _map.put(name, new int[] { 205, 200, 177 });
        name = "cornsilk4"; _map.put(name, new int[] { 139, 136, 120 });
        // Cyan has zero red throughout, and its green and blue fall together from 255 to 238, 205
        // and 139 in the numbered variants.
        name = "cyan"; _map.put(name, new int[] { 0, 255, 255 });
        name = "cyan1"; _map.put(name, new int[] { 0, 255, 255 });
        name = "cyan2"; _map.put(name, new int[] { 0, 238, 238 });
        name = "cyan3"; _map.put(name, new int[] { 0, 205, 205 });
        name = "cyan4"; _map.put(name, new int[] { 0, 139, 139 });
        // The spaced "dark ..." names are grouped ahead of the joined forms, which matches where
        // the TreeMap puts them, since "dark " with a space sorts before "darkg". The order of the
        // put calls never changes the sorted order; it only decides which value wins when a key is
        // repeated.
        name = "dark goldenrod"; _map.put(name, new int[] { 184, 134, 11 });
        name = "dark green"; _map.put(name, new int[] { 0, 100, 0 });
        name = "dark khaki"; _map.put(name, new int[] { 189, 183, 107 });
        name = "dark olive green"; _map.put(name, new int[] { 85, 107, 47 });
        name = "dark orange"; _map.put(name, new int[] { 255, 140, 0 });
        name = "dark orchid"; _map.put(name, new int[] { 153, 50, 204 });
        name = "dark salmon"; _map.put(name, new int[] { 233, 150, 122 });
        name = "dark sea green"; _map.put(name, new int[] { 143, 188, 143 });
        name = "dark slate blue"; _map.put(name, new int[] { 72, 61, 139 });
        // Both spellings, "gray" and "grey", are stored for every gray name, each as its own
        // entry. A caller using either spelling gets the same triple, here 47, 79, 79, but a
        // spelling left out of the table gives null.
        name = "dark slate gray"; _map.put(name, new int[] { 47, 79, 79 });
        name = "dark slate grey"; _map.put(name, new int[] { 47, 79, 79 });
        name = "dark turquoise"; _map.put(name, new int[] { 0, 206, 209 });
        name = "dark violet"; _map.put(name, new int[] { 148, 0, 211 });
        name = "darkgoldenrod"; _map.put(name, new int[] { 184, 134, 11 });
        // "darkgoldenrod" is 184, 134, 11 while "darkgoldenrod1" jumps to 255, 185, 15. The
        // numbered entries have no link to "dark goldenrod" beyond sharing its prefix.
        name = "darkgoldenrod1"; _map.put(name, new int[] { 255, 185, 15 });
        name = "darkgoldenrod2"; _map.put(name, new int[] { 238, 173, 14 });
        name = "darkgoldenrod3"; _map.put(name, new int[] { 205, 149, 12 });
        name = "darkgoldenrod4"; _map.put(name, new int[] { 139, 101, 8 });
        name = "darkgreen"; _map.put(name, new int[] { 0, 100, 0 });
        name = "darkkhaki"; _map.put(name, new int[] { 189, 183, 107 });
        name = "darkolivegreen"; _map.put(name, new int[] { 85, 107, 47 });
        // "darkolivegreen" is 85, 107, 47, yet "darkolivegreen1" is the much lighter 202, 255,
        // 112. This is another case where a numbered variant cannot be computed from its base
        // name.
        name = "darkolivegreen1"; _map.put(name, new int[] { 202, 255, 112 });
        name = "darkolivegreen2"; _map.put(name, new int[] { 188, 238, 104 });
        name = "darkolivegreen3"; _map.put(name, new int[] { 162, 205, 90 });
        name = "darkolivegreen4"; _map.put(name, new int[] { 110, 139, 61 });
        name = "darkorange"; _map.put(name, new int[] { 255, 140, 0 });
        name = "darkorange1"; _map.put(name, new int[] { 255, 127, 0 });
        name = "darkorange2"; _map.put(name, new int[] { 238, 118, 0 });
        name = "darkorange3"; _map.put(name, new int[] { 205, 102, 0 });
        name = "darkorange4"; _map.put(name, new int[] { 139, 69, 0 });
        name = "darkorchid"; _map.put(name, new int[] { 153, 50, 204 });
        name = "darkorchid1"; _map.put(name, new int[] { 191, 62, 255 });
        name = "darkorchid2"; _map.put(name, new int[] { 178, 58, 238 });
        name = "darkorchid3"; _map.put(name, new int[] { 154, 50, 205 });
        name = "darkorchid4"; _map.put(name, new int[] { 104, 34, 139 });
        name = "darksalmon"; _map.put(name, new int[] { 233, 150, 122 });
        name = "darkseagreen"; _map.put(name, new int[] { 143, 188, 143 });
        name = "darkseagreen1"; _map.put(name, new int[] { 193, 255, 193 });
        name = "darkseagreen2"; _map.put(name, new int[] { 180, 238, 180 });
        name = "darkseagreen3"; _map.put(name, new int[] { 155, 205, 155 });
        name = "darkseagreen4"; _map.put(name, new int[] { 105, 139, 105 });
        name = "darkslateblue"; _map.put(name, new int[] { 72, 61, 139 });
        // "darkslategray" is 47, 79, 79, but its numbered variants begin at 151, 255, 255. The
        // joined "darkslategrey" further down has no numbered variants, so "darkslategrey1"
        // returns null even though "darkslategray1" resolves.
        name = "darkslategray"; _map.put(name, new int[] { 47, 79, 79 });
        name = "darkslategray1"; _map.put(name, new int[] { 151, 255, 255 });
        name = "darkslategray2"; _map.put(name, new int[] { 141, 238, 238 });
        name = "darkslategray3"; _map.put(name, new int[] { 121, 205, 205 });
        name = "darkslategray4"; _map.put(name, new int[] { 82, 139, 139 });
        name = "darkslategrey"; _map.put(name, new int[] { 47, 79, 79 });
        name = "darkturquoise"; _map.put(name, new int[] { 0, 206, 209 });
        name = "darkviolet"; _map.put(name, new int[] { 148, 0, 211 });
        // The spaced forms "deep pink" and "deep sky blue" are added before their joined forms
        // because "deep " sorts before "deepp" and "deeps". "deeppink" and "deeppink1" then repeat
        // 255, 20, 147.
        name = "deep pink"; _map.put(name, new int[] { 255, 20, 147 });
        name = "deep sky blue"; _map.put(name, new int[] { 0, 191, 255 });
        name = "deeppink"; _map.put(name, new int[] { 255, 20, 147 });
        name = "deeppink1"; _map.put(name, new int[] { 255, 20, 147 });
        name = "deeppink2"; _map.put(name, new int[] { 238, 18, 137 });
        name = "deeppink3"; _map.put(name, new int[] { 205, 16, 118 });
        name = "deeppink4"; _map.put(name, new int[] { 139, 10, 80 });
        name = "deepskyblue"; _map.put(name, new int[] { 0, 191, 255 });
        name = "deepskyblue1"; _map.put(name, new int[] { 0, 191, 255 });
        name = "deepskyblue2"; _map.put(name, new int[] { 0, 178, 238 });
        name = "deepskyblue3"; _map.put(name, new int[] { 0, 154, 205 });
        name = "deepskyblue4"; _map.put(name, new int[] { 0, 104, 139 });
        // Dim gray is listed under four keys, combining the space or no space with gray or grey,
        // and all four give 105, 105, 105. That is the same triple as "gray41" and "grey41".
        name = "dim gray"; _map.put(name, new int[] { 105, 105, 105 });
        name = "dim grey"; _map.put(name, new int[] { 105, 105, 105 });
        name = "dimgray"; _map.put(name, new int[] { 105, 105, 105 });
        name = "dimgrey"; _map.put(name, new int[] { 105, 105, 105 });
        name = "dodger blue"; _map.put(name, new int[] { 30, 144, 255 });
        name = "dodgerblue"; _map.put(name, new int[] { 30, 144, 255 });
        name = "dodgerblue1"; _map.put(name, new int[] { 30, 144, 255 });
        name = "dodgerblue2"; _map.put(name, new int[] { 28, 134, 238 });
        name = "dodgerblue3"; _map.put(name, new int[] { 24, 116, 205 });
        name = "dodgerblue4"; _map.put(name, new int[] { 16, 78, 139 });
        // "firebrick" is 178, 34, 34 while "firebrick1" is 255, 48, 48. As elsewhere, the variants
        // run from 1 to 4 and have darker values as the number rises.
        name = "firebrick"; _map.put(name, new int[] { 178, 34, 34 });
        name = "firebrick1"; _map.put(name, new int[] { 255, 48, 48 });
        name = "firebrick2"; _map.put(name, new int[] { 238, 44, 44 });
        name = "firebrick3"; _map.put(name, new int[] { 205, 38, 38 });
        name = "firebrick4"; _map.put(name, new int[] { 139, 26, 26 });
        name = "floral white"; _map.put(name, new int[] { 255, 250, 240 });
        name = "floralwhite"; _map.put(name, new int[] { 255, 250, 240 });
        name = "forest green"; _map.put(name, new int[] { 34, 139, 34 });
        name = "forestgreen"; _map.put(name, new int[] { 34, 139, 34 });
        // "gainsboro" has no spaced twin and no numbered variants, so it is a single entry of 220,
        // 220, 220.
        name = "gainsboro"; _map.put(name, new int[] { 220, 220, 220 });
        name = "ghost white"; _map.put(name, new int[] { 248, 248, 255 });
        name = "ghostwhite"; _map.put(name, new int[] { 248, 248, 255 });
        // "gold" and "gold1" share 255, 215, 0. Blue stays at zero in every gold entry, while red
        // and green drop to 238, 201, then 205, 173, then 139, 117.
        name = "gold"; _map.put(name, new int[] { 255, 215, 0 });
        name = "gold1"; _map.put(name, new int[] { 255, 215, 0 });
        name = "gold2"; _map.put(name, new int[] { 238, 201, 0 });
        name = "gold3"; _map.put(name, new int[] { 205, 173, 0 });
        name = "gold4"; _map.put(name, new int[] { 139, 117, 0 });
        // "goldenrod" begins with "gold", but it is its own family: 218, 165, 32 for the base and
        // 255, 193, 37 for "goldenrod1". Prefix matching plays no part in lookup.
        name = "goldenrod"; _map.put(name, new int[] { 218, 165, 32 });
        name = "goldenrod1"; _map.put(name, new int[] { 255, 193, 37 });
        name = "goldenrod2"; _map.put(name, new int[] { 238, 180, 34 });
        name = "goldenrod3"; _map.put(name, new int[] { 205, 155, 29 });
        name = "goldenrod4"; _map.put(name, new int[] { 139, 105, 20 });
        // Plain "gray" is 192 in each channel, a value that no numbered gray entry holds: "gray75"
        // is 191 and "gray76" is 194. So "gray" is not an alias of any number, and "light gray"
        // further down is yet another value, 211.
        name = "gray"; _map.put(name, new int[] { 192, 192, 192 });
        // "gray0" to "gray100" hold equal red, green and blue values that rise with the number,
        // from 0 at "gray0" through 127 at "gray50" to 255 at "gray100". The lines follow the
        // map's sorted order, so "gray1" is followed by "gray10" and "gray100" rather than
        // "gray2".
        name = "gray0"; _map.put(name, new int[] { 0, 0, 0 });
        name = "gray1"; _map.put(name, new int[] { 3, 3, 3 });
        name = "gray10"; _map.put(name, new int[] { 26, 26, 26 });
        name = "gray100"; _map.put(name, new int[] { 255, 255, 255 });
        name = "gray11"; _map.put(name, new int[] { 28, 28, 28 });
        name = "gray12"; _map.put(name, new int[] { 31, 31, 31 });
        name = "gray13"; _map.put(name, new int[] { 33, 33, 33 });
        name = "gray14"; _map.put(name, new int[] { 36, 36, 36 });
        name = "gray15"; _map.put(name, new int[] { 38, 38, 38 });
        name = "gray16"; _map.put(name, new int[] { 41, 41, 41 });
        name = "gray17"; _map.put(name, new int[] { 43, 43, 43 });
        name = "gray18"; _map.put(name, new int[] { 46, 46, 46 });
        name = "gray19"; _map.put(name, new int[] { 48, 48, 48 });
        // "gray2" resumes the single-digit run after "gray19", because the character "2" sorts
        // after "1" followed by any digit. "gray2" is 5 and "gray20" is 51.
        name = "gray2"; _map.put(name, new int[] { 5, 5, 5 });
        name = "gray20"; _map.put(name, new int[] { 51, 51, 51 });
        name = "gray21"; _map.put(name, new int[] { 54, 54, 54 });
        name = "gray22"; _map.put(name, new int[] { 56, 56, 56 });
        name = "gray23"; _map.put(name, new int[] { 59, 59, 59 });
        name = "gray24"; _map.put(name, new int[] { 61, 61, 61 });
        name = "gray25"; _map.put(name, new int[] { 64, 64, 64 });
        name = "gray26"; _map.put(name, new int[] { 66, 66, 66 });
        name = "gray27"; _map.put(name, new int[] { 69, 69, 69 });
        name = "gray28"; _map.put(name, new int[] { 71, 71, 71 });
        name = "gray29"; _map.put(name, new int[] { 74, 74, 74 });
        name = "gray3"; _map.put(name, new int[] { 8, 8, 8 });
        name = "gray30"; _map.put(name, new int[] { 77, 77, 77 });
        name = "gray31"; _map.put(name, new int[] { 79, 79, 79 });
        name = "gray32"; _map.put(name, new int[] { 82, 82, 82 });
        name = "gray33"; _map.put(name, new int[] { 84, 84, 84 });
        name = "gray34"; _map.put(name, new int[] { 87, 87, 87 });
        name = "gray35"; _map.put(name, new int[] { 89, 89, 89 });
        name = "gray36"; _map.put(name, new int[] { 92, 92, 92 });
        name = "gray37"; _map.put(name, new int[] { 94, 94, 94 });
        name = "gray38"; _map.put(name, new int[] { 97, 97, 97 });
        name = "gray39"; _map.put(name, new int[] { 99, 99, 99 });
        name = "gray4"; _map.put(name, new int[] { 10, 10, 10 });
        name = "gray40"; _map.put(name, new int[] { 102, 102, 102 });
        name = "gray41"; _map.put(name, new int[] { 105, 105, 105 });
        name = "gray42"; _map.put(name, new int[] { 107, 107, 107 });
        name = "gray43"; _map.put(name, new int[] { 110, 110, 110 });
        name = "gray44"; _map.put(name, new int[] { 112, 112, 112 });
        name = "gray45"; _map.put(name, new int[] { 115, 115, 115 });
        name = "gray46"; _map.put(name, new int[] { 117, 117, 117 });
        name = "gray47"; _map.put(name, new int[] { 120, 120, 120 });
        name = "gray48"; _map.put(name, new int[] { 122, 122, 122 });
        name = "gray49"; _map.put(name, new int[] { 125, 125, 125 });
        name = "gray5"; _map.put(name, new int[] { 13, 13, 13 });
        // A worked lookup: getColor("gray50") finds the array holding 127, 127, 127 and returns
        // new Color(127, 127, 127). getColor("gray 50"), with a space, finds no key and returns
        // null.
        name = "gray50"; _map.put(name, new int[] { 127, 127, 127 });
        name = "gray51"; _map.put(name, new int[] { 130, 130, 130 });
        name = "gray52"; _map.put(name, new int[] { 133, 133, 133 });
        name = "gray53"; _map.put(name, new int[] { 135, 135, 135 });
        name = "gray54"; _map.put(name, new int[] { 138, 138, 138 });
        name = "gray55"; _map.put(name, new int[] { 140, 140, 140 });
        name = "gray56"; _map.put(name, new int[] { 143, 143, 143 });
        name = "gray57"; _map.put(name, new int[] { 145, 145, 145 });
        name = "gray58"; _map.put(name, new int[] { 148, 148, 148 });
        name = "gray59"; _map.put(name, new int[] { 150, 150, 150 });
        name = "gray6"; _map.put(name, new int[] { 15, 15, 15 });
        name = "gray60"; _map.put(name, new int[] { 153, 153, 153 });
        name = "gray61"; _map.put(name, new int[] { 156, 156, 156 });
        name = "gray62"; _map.put(name, new int[] { 158, 158, 158 });
        name = "gray63"; _map.put(name, new int[] { 161, 161, 161 });
        name = "gray64"; _map.put(name, new int[] { 163, 163, 163 });
        name = "gray65"; _map.put(name, new int[] { 166, 166, 166 });
        name = "gray66"; _map.put(name, new int[] { 168, 168, 168 });
        name = "gray67"; _map.put(name, new int[] { 171, 171, 171 });
        name = "gray68"; _map.put(name, new int[] { 173, 173, 173 });
        name = "gray69"; _map.put(name, new int[] { 176, 176, 176 });
        name = "gray7"; _map.put(name, new int[] { 18, 18, 18 });
        name = "gray70"; _map.put(name, new int[] { 179, 179, 179 });
        name = "gray71"; _map.put(name, new int[] { 181, 181, 181 });
        name = "gray72"; _map.put(name, new int[] { 184, 184, 184 });
        name = "gray73"; _map.put(name, new int[] { 186, 186, 186 });
        name = "gray74"; _map.put(name, new int[] { 189, 189, 189 });
        name = "gray75"; _map.put(name, new int[] { 191, 191, 191 });
        name = "gray76"; _map.put(name, new int[] { 194, 194, 194 });
        name = "gray77"; _map.put(name, new int[] { 196, 196, 196 });
        name = "gray78"; _map.put(name, new int[] { 199, 199, 199 });
        name = "gray79"; _map.put(name, new int[] { 201, 201, 201 });
        name = "gray8"; _map.put(name, new int[] { 20, 20, 20 });
        name = "gray80"; _map.put(name, new int[] { 204, 204, 204 });
        name = "gray81"; _map.put(name, new int[] { 207, 207, 207 });
        name = "gray82"; _map.put(name, new int[] { 209, 209, 209 });
        name = "gray83"; _map.put(name, new int[] { 212, 212, 212 });
        name = "gray84"; _map.put(name, new int[] { 214, 214, 214 });
        name = "gray85"; _map.put(name, new int[] { 217, 217, 217 });
        name = "gray86"; _map.put(name, new int[] { 219, 219, 219 });
        name = "gray87"; _map.put(name, new int[] { 222, 222, 222 });
        name = "gray88"; _map.put(name, new int[] { 224, 224, 224 });
        name = "gray89"; _map.put(name, new int[] { 227, 227, 227 });
        name = "gray9"; _map.put(name, new int[] { 23, 23, 23 });
        name = "gray90"; _map.put(name, new int[] { 229, 229, 229 });
        name = "gray91"; _map.put(name, new int[] { 232, 232, 232 });
        name = "gray92"; _map.put(name, new int[] { 235, 235, 235 });
        name = "gray93"; _map.put(name, new int[] { 237, 237, 237 });
        name = "gray94"; _map.put(name, new int[] { 240, 240, 240 });
        name = "gray95"; _map.put(name, new int[] { 242, 242, 242 });
        name = "gray96"; _map.put(name, new int[] { 245, 245, 245 });
        name = "gray97"; _map.put(name, new int[] { 247, 247, 247 });
        name = "gray98"; _map.put(name, new int[] { 250, 250, 250 });
        name = "gray99"; _map.put(name, new int[] { 252, 252, 252 });
        // "green" and "green1" both give 0, 255, 0. "green yellow" is placed between them,
        // matching sorted order, because the space sorts below the digit 1.
        name = "green"; _map.put(name, new int[] { 0, 255, 0 });
        name = "green yellow"; _map.put(name, new int[] { 173, 255, 47 });
        name = "green1"; _map.put(name, new int[] { 0, 255, 0 });
        name = "green2"; _map.put(name, new int[] { 0, 238, 0 });
        name = "green3"; _map.put(name, new int[] { 0, 205, 0 });
        name = "green4"; _map.put(name, new int[] { 0, 139, 0 });
        name = "greenyellow"; _map.put(name, new int[] { 173, 255, 47 });
        // The "grey" entries repeat the "gray" entries triple for triple; "grey" is 192, like
        // "gray", and "grey50" is 127, like "gray50". A change to one spelling has to be made to
        // the other as well, or the two spellings will disagree.
        name = "grey"; _map.put(name, new int[] { 192, 192, 192 });
        name = "grey0"; _map.put(name, new int[] { 0, 0, 0 });
        name = "grey1"; _map.put(name, new int[] { 3, 3, 3 });
        name = "grey10"; _map.put(name, new int[] { 26, 26, 26 });
        // "grey100" is 255, 255, 255, the same as "white" further down, and it sorts right after
        // "grey10" for the same reason "gray100" does.
        name = "grey100"; _map.put(name, new int[] { 255, 255, 255 });
        name = "grey11"; _map.put(name, new int[] { 28, 28, 28 });
        name = "grey12"; _map.put(name, new int[] { 31, 31, 31 });
        name = "grey13"; _map.put(name, new int[] { 33, 33, 33 });
        name = "grey14"; _map.put(name, new int[] { 36, 36, 36 });
        name = "grey15"; _map.put(name, new int[] { 38, 38, 38 });
        name = "grey16"; _map.put(name, new int[] { 41, 41, 41 });
        name = "grey17"; _map.put(name, new int[] { 43, 43, 43 });
        name = "grey18"; _map.put(name, new int[] { 46, 46, 46 });
        name = "grey19"; _map.put(name, new int[] { 48, 48, 48 });
        name = "grey2"; _map.put(name, new int[] { 5, 5, 5 });
        name = "grey20"; _map.put(name, new int[] { 51, 51, 51 });
        name = "grey21"; _map.put(name, new int[] { 54, 54, 54 });
        name = "grey22"; _map.put(name, new int[] { 56, 56, 56 });
        name = "grey23"; _map.put(name, new int[] { 59, 59, 59 });
        name = "grey24"; _map.put(name, new int[] { 61, 61, 61 });
        name = "grey25"; _map.put(name, new int[] { 64, 64, 64 });
        name = "grey26"; _map.put(name, new int[] { 66, 66, 66 });
        name = "grey27"; _map.put(name, new int[] { 69, 69, 69 });
        name = "grey28"; _map.put(name, new int[] { 71, 71, 71 });
        name = "grey29"; _map.put(name, new int[] { 74, 74, 74 });
        name = "grey3"; _map.put(name, new int[] { 8, 8, 8 });
        name = "grey30"; _map.put(name, new int[] { 77, 77, 77 });
        name = "grey31"; _map.put(name, new int[] { 79, 79, 79 });
        name = "grey32"; _map.put(name, new int[] { 82, 82, 82 });
        name = "grey33"; _map.put(name, new int[] { 84, 84, 84 });
        name = "grey34"; _map.put(name, new int[] { 87, 87, 87 });
        name = "grey35"; _map.put(name, new int[] { 89, 89, 89 });
        name = "grey36"; _map.put(name, new int[] { 92, 92, 92 });
        name = "grey37"; _map.put(name, new int[] { 94, 94, 94 });
        name = "grey38"; _map.put(name, new int[] { 97, 97, 97 });
        name = "grey39"; _map.put(name, new int[] { 99, 99, 99 });
        name = "grey4"; _map.put(name, new int[] { 10, 10, 10 });
        name = "grey40"; _map.put(name, new int[] { 102, 102, 102 });
        name = "grey41"; _map.put(name, new int[] { 105, 105, 105 });
        name = "grey42"; _map.put(name, new int[] { 107, 107, 107 });
        name = "grey43"; _map.put(name, new int[] { 110, 110, 110 });
        name = "grey44"; _map.put(name, new int[] { 112, 112, 112 });
        name = "grey45"; _map.put(name, new int[] { 115, 115, 115 });
        name = "grey46"; _map.put(name, new int[] { 117, 117, 117 });
        name = "grey47"; _map.put(name, new int[] { 120, 120, 120 });
        name = "grey48"; _map.put(name, new int[] { 122, 122, 122 });
        name = "grey49"; _map.put(name, new int[] { 125, 125, 125 });
        name = "grey5"; _map.put(name, new int[] { 13, 13, 13 });
        // "grey50" is 127, matching "gray50". Keeping the two blocks the same length and in the
        // same order makes them easy to compare line by line when either is changed.
        name = "grey50"; _map.put(name, new int[] { 127, 127, 127 });
        name = "grey51"; _map.put(name, new int[] { 130, 130, 130 });
        name = "grey52"; _map.put(name, new int[] { 133, 133, 133 });
        name = "grey53"; _map.put(name, new int[] { 135, 135, 135 });
        name = "grey54"; _map.put(name, new int[] { 138, 138, 138 });
        name = "grey55"; _map.put(name, new int[] { 140, 140, 140 });
        name = "grey56"; _map.put(name, new int[] { 143, 143, 143 });
        name = "grey57"; _map.put(name, new int[] { 145, 145, 145 });
        name = "grey58"; _map.put(name, new int[] { 148, 148, 148 });
        name = "grey59"; _map.put(name, new int[] { 150, 150, 150 });
        name = "grey6"; _map.put(name, new int[] { 15, 15, 15 });
        name = "grey60"; _map.put(name, new int[] { 153, 153, 153 });
        name = "grey61"; _map.put(name, new int[] { 156, 156, 156 });
        name = "grey62"; _map.put(name, new int[] { 158, 158, 158 });
        name = "grey63"; _map.put(name, new int[] { 161, 161, 161 });
        name = "grey64"; _map.put(name, new int[] { 163, 163, 163 });
        name = "grey65"; _map.put(name, new int[] { 166, 166, 166 });
        name = "grey66"; _map.put(name, new int[] { 168, 168, 168 });
        name = "grey67"; _map.put(name, new int[] { 171, 171, 171 });
        name = "grey68"; _map.put(name, new int[] { 173, 173, 173 });
        name = "grey69"; _map.put(name, new int[] { 176, 176, 176 });
        name = "grey7"; _map.put(name, new int[] { 18, 18, 18 });
        name = "grey70"; _map.put(name, new int[] { 179, 179, 179 });
        name = "grey71"; _map.put(name, new int[] { 181, 181, 181 });
        name = "grey72"; _map.put(name, new int[] { 184, 184, 184 });
        name = "grey73"; _map.put(name, new int[] { 186, 186, 186 });
        name = "grey74"; _map.put(name, new int[] { 189, 189, 189 });
        name = "grey75"; _map.put(name, new int[] { 191, 191, 191 });
        name = "grey76"; _map.put(name, new int[] { 194, 194, 194 });
        name = "grey77"; _map.put(name, new int[] { 196, 196, 196 });
        name = "grey78"; _map.put(name, new int[] { 199, 199, 199 });
        name = "grey79"; _map.put(name, new int[] { 201, 201, 201 });
        name = "grey8"; _map.put(name, new int[] { 20, 20, 20 });
        name = "grey80"; _map.put(name, new int[] { 204, 204, 204 });
        name = "grey81"; _map.put(name, new int[] { 207, 207, 207 });
        name = "grey82"; _map.put(name, new int[] { 209, 209, 209 });
        name = "grey83"; _map.put(name, new int[] { 212, 212, 212 });
        name = "grey84"; _map.put(name, new int[] { 214, 214, 214 });
        name = "grey85"; _map.put(name, new int[] { 217, 217, 217 });
        name = "grey86"; _map.put(name, new int[] { 219, 219, 219 });
        name = "grey87"; _map.put(name, new int[] { 222, 222, 222 });
        name = "grey88"; _map.put(name, new int[] { 224, 224, 224 });
        name = "grey89"; _map.put(name, new int[] { 227, 227, 227 });
        name = "grey9"; _map.put(name, new int[] { 23, 23, 23 });
        name = "grey90"; _map.put(name, new int[] { 229, 229, 229 });
        name = "grey91"; _map.put(name, new int[] { 232, 232, 232 });
        name = "grey92"; _map.put(name, new int[] { 235, 235, 235 });
        name = "grey93"; _map.put(name, new int[] { 237, 237, 237 });
        name = "grey94"; _map.put(name, new int[] { 240, 240, 240 });
        name = "grey95"; _map.put(name, new int[] { 242, 242, 242 });
        name = "grey96"; _map.put(name, new int[] { 245, 245, 245 });
        name = "grey97"; _map.put(name, new int[] { 247, 247, 247 });
        name = "grey98"; _map.put(name, new int[] { 250, 250, 250 });
        name = "grey99"; _map.put(name, new int[] { 252, 252, 252 });
        // "honeydew" and "honeydew1" share 240, 255, 240. The later shades keep green highest, for
        // example 224, 238, 224 for "honeydew2".
        name = "honeydew"; _map.put(name, new int[] { 240, 255, 240 });
        name = "honeydew1"; _map.put(name, new int[] { 240, 255, 240 });
        name = "honeydew2"; _map.put(name, new int[] { 224, 238, 224 });
        name = "honeydew3"; _map.put(name, new int[] { 193, 205, 193 });
        name = "honeydew4"; _map.put(name, new int[] { 131, 139, 131 });
        // "hot pink" and "hotpink" are 255, 105, 180, but "hotpink1" is 255, 110, 180. The first
        // numbered variant differs only in green, so it is not a copy of the base.
        name = "hot pink"; _map.put(name, new int[] { 255, 105, 180 });
        name = "hotpink"; _map.put(name, new int[] { 255, 105, 180 });
        name = "hotpink1"; _map.put(name, new int[] { 255, 110, 180 });
        name = "hotpink2"; _map.put(name, new int[] { 238, 106, 167 });
        name = "hotpink3"; _map.put(name, new int[] { 205, 96, 144 });
        name = "hotpink4"; _map.put(name, new int[] { 139, 58, 98 });
        name = "indian red"; _map.put(name, new int[] { 205, 92, 92 });
        name = "indianred"; _map.put(name, new int[] { 205, 92, 92 });
        name = "indianred1"; _map.put(name, new int[] { 255, 106, 106 });
        name = "indianred2"; _map.put(name, new int[] { 238, 99, 99 });
        name = "indianred3"; _map.put(name, new int[] { 205, 85, 85 });
        name = "indianred4"; _map.put(name, new int[] { 139, 58, 58 });
        // "ivory" and "ivory1" share 255, 255, 240, and the later shades fall to 238, 205 and 139
        // in red and green, with a lower blue each time.
        name = "ivory"; _map.put(name, new int[] { 255, 255, 240 });
        name = "ivory1"; _map.put(name, new int[] { 255, 255, 240 });
        name = "ivory2"; _map.put(name, new int[] { 238, 238, 224 });
        name = "ivory3"; _map.put(name, new int[] { 205, 205, 193 });
        name = "ivory4"; _map.put(name, new int[] { 139, 139, 131 });
        name = "khaki"; _map.put(name, new int[] { 240, 230, 140 });
        name = "khaki1"; _map.put(name, new int[] { 255, 246, 143 });
        name = "khaki2"; _map.put(name, new int[] { 238, 230, 133 });
        name = "khaki3"; _map.put(name, new int[] { 205, 198, 115 });
        name = "khaki4"; _map.put(name, new int[] { 139, 134, 78 });
        // "lavender" is 230, 230, 250 while "lavender blush" is 255, 240, 245. A longer name is a
        // separate key, not a variant of the shorter one.
        name = "lavender"; _map.put(name, new int[] { 230, 230, 250 });
        name = "lavender blush"; _map.put(name, new int[] { 255, 240, 245 });
        name = "lavenderblush"; _map.put(name, new int[] { 255, 240, 245 });
        name = "lavenderblush1"; _map.put(name, new int[] { 255, 240, 245 });
        name = "lavenderblush2"; _map.put(name, new int[] { 238, 224, 229 });
        name = "lavenderblush3"; _map.put(name, new int[] { 205, 193, 197 });
        name = "lavenderblush4"; _map.put(name, new int[] { 139, 131, 134 });
        name = "lawn green"; _map.put(name, new int[] { 124, 252, 0 });
        name = "lawngreen"; _map.put(name, new int[] { 124, 252, 0 });
        name = "lemon chiffon"; _map.put(name, new int[] { 255, 250, 205 });
        name = "lemonchiffon"; _map.put(name, new int[] { 255, 250, 205 });
        name = "lemonchiffon1"; _map.put(name, new int[] { 255, 250, 205 });
        name = "lemonchiffon2"; _map.put(name, new int[] { 238, 233, 191 });
        name = "lemonchiffon3"; _map.put(name, new int[] { 205, 201, 165 });
        name = "lemonchiffon4"; _map.put(name, new int[] { 139, 137, 112 });
        // The spaced "light ..." names come before the joined ones, since "light " sorts ahead of
        // "lightb". "light goldenrod" is 238, 221, 130 and "light goldenrod yellow" is 250, 250,
        // 210, so the two unrelated colors only share a prefix.
        name = "light blue"; _map.put(name, new int[] { 173, 216, 230 });
        name = "light coral"; _map.put(name, new int[] { 240, 128, 128 });
        name = "light cyan"; _map.put(name, new int[] { 224, 255, 255 });
        name = "light goldenrod"; _map.put(name, new int[] { 238, 221, 130 });
        name = "light goldenrod yellow"; _map.put(name, new int[] { 250, 250, 210 });
        // Light gray is 211 in each channel under all four spellings, which is lighter than plain
        // "gray" at 192.
        name = "light gray"; _map.put(name, new int[] { 211, 211, 211 });
        name = "light grey"; _map.put(name, new int[] { 211, 211, 211 });
        name = "light pink"; _map.put(name, new int[] { 255, 182, 193 });
        name = "light salmon"; _map.put(name, new int[] { 255, 160, 122 });
        name = "light sea green"; _map.put(name, new int[] { 32, 178, 170 });
        name = "light sky blue"; _map.put(name, new int[] { 135, 206, 250 });
        name = "light slate blue"; _map.put(name, new int[] { 132, 112, 255 });
        name = "light slate gray"; _map.put(name, new int[] { 119, 136, 153 });
        name = "light slate grey"; _map.put(name, new int[] { 119, 136, 153 });
        name = "light steel blue"; _map.put(name, new int[] { 176, 196, 222 });
        name = "light yellow"; _map.put(name, new int[] { 255, 255, 224 });
        name = "lightblue"; _map.put(name, new int[] { 173, 216, 230 });
        name = "lightblue1"; _map.put(name, new int[] { 191, 239, 255 });
        name = "lightblue2"; _map.put(name, new int[] { 178, 223, 238 });
        name = "lightblue3"; _map.put(name, new int[] { 154, 192, 205 });
        name = "lightblue4"; _map.put(name, new int[] { 104, 131, 139 });
        name = "lightcoral"; _map.put(name, new int[] { 240, 128, 128 });
        name = "lightcyan"; _map.put(name, new int[] { 224, 255, 255 });
        name = "lightcyan1"; _map.put(name, new int[] { 224, 255, 255 });
        name = "lightcyan2"; _map.put(name, new int[] { 209, 238, 238 });
        name = "lightcyan3"; _map.put(name, new int[] { 180, 205, 205 });
        name = "lightcyan4"; _map.put(name, new int[] { 122, 139, 139 });
        name = "lightgoldenrod"; _map.put(name, new int[] { 238, 221, 130 });
        name = "lightgoldenrod1"; _map.put(name, new int[] { 255, 236, 139 });
        name = "lightgoldenrod2"; _map.put(name, new int[] { 238, 220, 130 });
        name = "lightgoldenrod3"; _map.put(name, new int[] { 205, 190, 112 });
        name = "lightgoldenrod4"; _map.put(name, new int[] { 139, 129, 76 });
        name = "lightgoldenrodyellow"; _map.put(name, new int[] { 250, 250, 210 });
        name = "lightgray"; _map.put(name, new int[] { 211, 211, 211 });
        name = "lightgrey"; _map.put(name, new int[] { 211, 211, 211 });
        name = "lightpink"; _map.put(name, new int[] { 255, 182, 193 });
        name = "lightpink1"; _map.put(name, new int[] { 255, 174, 185 });
        name = "lightpink2"; _map.put(name, new int[] { 238, 162, 173 });
        name = "lightpink3"; _map.put(name, new int[] { 205, 140, 149 });
        name = "lightpink4"; _map.put(name, new int[] { 139, 95, 101 });
        name = "lightsalmon"; _map.put(name, new int[] { 255, 160, 122 });
        name = "lightsalmon1"; _map.put(name, new int[] { 255, 160, 122 });
        name = "lightsalmon2"; _map.put(name, new int[] { 238, 149, 114 });
        name = "lightsalmon3"; _map.put(name, new int[] { 205, 129, 98 });
        name = "lightsalmon4"; _map.put(name, new int[] { 139, 87, 66 });
        name = "lightseagreen"; _map.put(name, new int[] { 32, 178, 170 });
        name = "lightskyblue"; _map.put(name, new int[] { 135, 206, 250 });
        name = "lightskyblue1"; _map.put(name, new int[] { 176, 226, 255 });
        name = "lightskyblue2"; _map.put(name, new int[] { 164, 211, 238 });
        name = "lightskyblue3"; _map.put(name, new int[] { 141, 182, 205 });
        name = "lightskyblue4"; _map.put(name, new int[] { 96, 123, 139 });
        name = "lightslateblue"; _map.put(name, new int[] { 132, 112, 255 });
        name = "lightslategray"; _map.put(name, new int[] { 119, 136, 153 });
        name = "lightslategrey"; _map.put(name, new int[] { 119, 136, 153 });
        name = "lightsteelblue"; _map.put(name, new int[] { 176, 196, 222 });
        name = "lightsteelblue1"; _map.put(name, new int[] { 202, 225, 255 });
        name = "lightsteelblue2"; _map.put(name, new int[] { 188, 210, 238 });
        name = "lightsteelblue3"; _map.put(name, new int[] { 162, 181, 205 });
        name = "lightsteelblue4"; _map.put(name, new int[] { 110, 123, 139 });
        name = "lightyellow"; _map.put(name, new int[] { 255, 255, 224 });
        name = "lightyellow1"; _map.put(name, new int[] { 255, 255, 224 });
        name = "lightyellow2"; _map.put(name, new int[] { 238, 238, 209 });
        name = "lightyellow3"; _map.put(name, new int[] { 205, 205, 180 });
        name = "lightyellow4"; _map.put(name, new int[] { 139, 139, 122 });
        // The lime green pair, 50, 205, 50, has no numbered variants, so only the spaced and
        // joined keys resolve.
        name = "lime green"; _map.put(name, new int[] { 50, 205, 50 });
        name = "limegreen"; _map.put(name, new int[] { 50, 205, 50 });
        name = "linen"; _map.put(name, new int[] { 250, 240, 230 });
        // "magenta" and "magenta1" share 255, 0, 255. The variants keep green at zero and lower
        // red and blue together to 238, 205 and 139.
        name = "magenta"; _map.put(name, new int[] { 255, 0, 255 });
        name = "magenta1"; _map.put(name, new int[] { 255, 0, 255 });
        name = "magenta2"; _map.put(name, new int[] { 238, 0, 238 });
        name = "magenta3"; _map.put(name, new int[] { 205, 0, 205 });
        name = "magenta4"; _map.put(name, new int[] { 139, 0, 139 });
        // "maroon" is 176, 48, 96 and "maroon1" is 255, 52, 179. The numbered entries are
        // independent values, as with brown and coral.
        name = "maroon"; _map.put(name, new int[] { 176, 48, 96 });
        name = "maroon1"; _map.put(name, new int[] { 255, 52, 179 });
        name = "maroon2"; _map.put(name, new int[] { 238, 48, 167 });
        name = "maroon3"; _map.put(name, new int[] { 205, 41, 144 });
        name = "maroon4"; _map.put(name, new int[] { 139, 28, 98 });
        // "medium aquamarine" is 102, 205, 170, the same triple as "aquamarine3". The spaced
        // medium names come first because "medium " sorts before "mediuma".
        name = "medium aquamarine"; _map.put(name, new int[] { 102, 205, 170 });
        name = "medium blue"; _map.put(name, new int[] { 0, 0, 205 });
        name = "medium orchid"; _map.put(name, new int[] { 186, 85, 211 });
        name = "medium purple"; _map.put(name, new int[] { 147, 112, 219 });
        name = "medium sea green"; _map.put(name, new int[] { 60, 179, 113 });
        name = "medium slate blue"; _map.put(name, new int[] { 123, 104, 238 });
        name = "medium spring green"; _map.put(name, new int[] { 0, 250, 154 });
        name = "medium turquoise"; _map.put(name, new int[] { 72, 209, 204 });
        name = "medium violet red"; _map.put(name, new int[] { 199, 21, 133 });
        name = "mediumaquamarine"; _map.put(name, new int[] { 102, 205, 170 });
        name = "mediumblue"; _map.put(name, new int[] { 0, 0, 205 });
        name = "mediumorchid"; _map.put(name, new int[] { 186, 85, 211 });
        name = "mediumorchid1"; _map.put(name, new int[] { 224, 102, 255 });
        name = "mediumorchid2"; _map.put(name, new int[] { 209, 95, 238 });
        name = "mediumorchid3"; _map.put(name, new int[] { 180, 82, 205 });
        name = "mediumorchid4"; _map.put(name, new int[] { 122, 55, 139 });
        name = "mediumpurple"; _map.put(name, new int[] { 147, 112, 219 });
        name = "mediumpurple1"; _map.put(name, new int[] { 171, 130, 255 });
        name = "mediumpurple2"; _map.put(name, new int[] { 159, 121, 238 });
        name = "mediumpurple3"; _map.put(name, new int[] { 137, 104, 205 });
        name = "mediumpurple4"; _map.put(name, new int[] { 93, 71, 139 });
        name = "mediumseagreen"; _map.put(name, new int[] { 60, 179, 113 });
        name = "mediumslateblue"; _map.put(name, new int[] { 123, 104, 238 });
        name = "mediumspringgreen"; _map.put(name, new int[] { 0, 250, 154 });
        name = "mediumturquoise"; _map.put(name, new int[] { 72, 209, 204 });
        name = "mediumvioletred"; _map.put(name, new int[] { 199, 21, 133 });
        name = "midnight blue"; _map.put(name, new int[] { 25, 25, 112 });
        name = "midnightblue"; _map.put(name, new int[] { 25, 25, 112 });
        name = "mint cream"; _map.put(name, new int[] { 245, 255, 250 });
        name = "mintcream"; _map.put(name, new int[] { 245, 255, 250 });
        name = "misty rose"; _map.put(name, new int[] { 255, 228, 225 });
        name = "mistyrose"; _map.put(name, new int[] { 255, 228, 225 });
        name = "mistyrose1"; _map.put(name, new int[] { 255, 228, 225 });
        name = "mistyrose2"; _map.put(name, new int[] { 238, 213, 210 });
        name = "mistyrose3"; _map.put(name, new int[] { 205, 183, 181 });
        name = "mistyrose4"; _map.put(name, new int[] { 139, 125, 123 });
        name = "moccasin"; _map.put(name, new int[] { 255, 228, 181 });
        name = "navajo white"; _map.put(name, new int[] { 255, 222, 173 });
        name = "navajowhite"; _map.put(name, new int[] { 255, 222, 173 });
        name = "navajowhite1"; _map.put(name, new int[] { 255, 222, 173 });
        name = "navajowhite2"; _map.put(name, new int[] { 238, 207, 161 });
        name = "navajowhite3"; _map.put(name, new int[] { 205, 179, 139 });
        name = "navajowhite4"; _map.put(name, new int[] { 139, 121, 94 });
        // Navy is reachable under three keys, "navy", "navy blue" and "navyblue", all 0, 0, 128.
        // In sorted order the bare "navy" comes first, because a string sorts before any longer
        // string that begins with it.
        name = "navy"; _map.put(name, new int[] { 0, 0, 128 });
        name = "navy blue"; _map.put(name, new int[] { 0, 0, 128 });
        name = "navyblue"; _map.put(name, new int[] { 0, 0, 128 });
        name = "old lace"; _map.put(name, new int[] { 253, 245, 230 });
        name = "oldlace"; _map.put(name, new int[] { 253, 245, 230 });
        name = "olive drab"; _map.put(name, new int[] { 107, 142, 35 });
        name = "olivedrab"; _map.put(name, new int[] { 107, 142, 35 });
        name = "olivedrab1"; _map.put(name, new int[] { 192, 255, 62 });
        name = "olivedrab2"; _map.put(name, new int[] { 179, 238, 58 });
        name = "olivedrab3"; _map.put(name, new int[] { 154, 205, 50 });
        name = "olivedrab4"; _map.put(name, new int[] { 105, 139, 34 });
        // "orange" is 255, 165, 0 while "orange red" is 255, 69, 0. "orange red" sorts before
        // "orange1" because of the space.
        name = "orange"; _map.put(name, new int[] { 255, 165, 0 });
        name = "orange red"; _map.put(name, new int[] { 255, 69, 0 });
        name = "orange1"; _map.put(name, new int[] { 255, 165, 0 });
        name = "orange2"; _map.put(name, new int[] { 238, 154, 0 });
        name = "orange3"; _map.put(name, new int[] { 205, 133, 0 });
        name = "orange4"; _map.put(name, new int[] { 139, 90, 0 });
        name = "orangered"; _map.put(name, new int[] { 255, 69, 0 });
        name = "orangered1"; _map.put(name, new int[] { 255, 69, 0 });
        name = "orangered2"; _map.put(name, new int[] { 238, 64, 0 });
        name = "orangered3"; _map.put(name, new int[] { 205, 55, 0 });
        name = "orangered4"; _map.put(name, new int[] { 139, 37, 0 });
        // "orchid" is 218, 112, 214 and "orchid1" is 255, 131, 250. Each of the four variants is
        // listed here with its own triple.
        name = "orchid"; _map.put(name, new int[] { 218, 112, 214 });
        name = "orchid1"; _map.put(name, new int[] { 255, 131, 250 });
        name = "orchid2"; _map.put(name, new int[] { 238, 122, 233 });
        name = "orchid3"; _map.put(name, new int[] { 205, 105, 201 });
        name = "orchid4"; _map.put(name, new int[] { 139, 71, 137 });
        // The spaced "pale ..." names come first, and "pale goldenrod" is 238, 232, 170. Only some
        // of the joined forms, such as "palegreen", have numbered variants; "palegoldenrod1" is
        // not a key.
        name = "pale goldenrod"; _map.put(name, new int[] { 238, 232, 170 });
        name = "pale green"; _map.put(name, new int[] { 152, 251, 152 });
        name = "pale turquoise"; _map.put(name, new int[] { 175, 238, 238 });
        name = "pale violet red"; _map.put(name, new int[] { 219, 112, 147 });
        name = "palegoldenrod"; _map.put(name, new int[] { 238, 232, 170 });
        name = "palegreen"; _map.put(name, new int[] { 152, 251, 152 });
        name = "palegreen1"; _map.put(name, new int[] { 154, 255, 154 });
        name = "palegreen2"; _map.put(name, new int[] { 144, 238, 144 });
        name = "palegreen3"; _map.put(name, new int[] { 124, 205, 124 });
        name = "palegreen4"; _map.put(name, new int[] { 84, 139, 84 });
        name = "paleturquoise"; _map.put(name, new int[] { 175, 238, 238 });
        name = "paleturquoise1"; _map.put(name, new int[] { 187, 255, 255 });
        name = "paleturquoise2"; _map.put(name, new int[] { 174, 238, 238 });
        name = "paleturquoise3"; _map.put(name, new int[] { 150, 205, 205 });
        name = "paleturquoise4"; _map.put(name, new int[] { 102, 139, 139 });
        name = "palevioletred"; _map.put(name, new int[] { 219, 112, 147 });
        name = "palevioletred1"; _map.put(name, new int[] { 255, 130, 171 });
        name = "palevioletred2"; _map.put(name, new int[] { 238, 121, 159 });
        name = "palevioletred3"; _map.put(name, new int[] { 205, 104, 137 });
        name = "palevioletred4"; _map.put(name, new int[] { 139, 71, 93 });
        name = "papaya whip"; _map.put(name, new int[] { 255, 239, 213 });
        name = "papayawhip"; _map.put(name, new int[] { 255, 239, 213 });
        name = "peach puff"; _map.put(name, new int[] { 255, 218, 185 });
        name = "peachpuff"; _map.put(name, new int[] { 255, 218, 185 });
        name = "peachpuff1"; _map.put(name, new int[] { 255, 218, 185 });
        name = "peachpuff2"; _map.put(name, new int[] { 238, 203, 173 });
        name = "peachpuff3"; _map.put(name, new int[] { 205, 175, 149 });
        name = "peachpuff4"; _map.put(name, new int[] { 139, 119, 101 });
        name = "peru"; _map.put(name, new int[] { 205, 133, 63 });
        // "pink" is 255, 192, 203 and "pink1" is 255, 181, 197. So "pink" and "lightpink" (255,
        // 182, 193) are separate entries with close but different values.
        name = "pink"; _map.put(name, new int[] { 255, 192, 203 });
        name = "pink1"; _map.put(name, new int[] { 255, 181, 197 });
        name = "pink2"; _map.put(name, new int[] { 238, 169, 184 });
        name = "pink3"; _map.put(name, new int[] { 205, 145, 158 });
        name = "pink4"; _map.put(name, new int[] { 139, 99, 108 });
        name = "plum"; _map.put(name, new int[] { 221, 160, 221 });
        name = "plum1"; _map.put(name, new int[] { 255, 187, 255 });
        name = "plum2"; _map.put(name, new int[] { 238, 174, 238 });
        name = "plum3"; _map.put(name, new int[] { 205, 150, 205 });
        name = "plum4"; _map.put(name, new int[] { 139, 102, 139 });
        name = "powder blue"; _map.put(name, new int[] { 176, 224, 230 });
        name = "powderblue"; _map.put(name, new int[] { 176, 224, 230 });
        // "purple" is 160, 32, 240 and "purple1" is 155, 48, 255. The base is not the brightest of
        // its family here.
        name = "purple"; _map.put(name, new int[] { 160, 32, 240 });
        name = "purple1"; _map.put(name, new int[] { 155, 48, 255 });
        name = "purple2"; _map.put(name, new int[] { 145, 44, 238 });
        name = "purple3"; _map.put(name, new int[] { 125, 38, 205 });
        name = "purple4"; _map.put(name, new int[] { 85, 26, 139 });
        // "red" and "red1" share 255, 0, 0, and the variants lower only the red channel, to 238,
        // 205 and 139.
        name = "red"; _map.put(name, new int[] { 255, 0, 0 });
        name = "red1"; _map.put(name, new int[] { 255, 0, 0 });
        name = "red2"; _map.put(name, new int[] { 238, 0, 0 });
        name = "red3"; _map.put(name, new int[] { 205, 0, 0 });
        name = "red4"; _map.put(name, new int[] { 139, 0, 0 });
        name = "rosy brown"; _map.put(name, new int[] { 188, 143, 143 });
        name = "rosybrown"; _map.put(name, new int[] { 188, 143, 143 });
        name = "rosybrown1"; _map.put(name, new int[] { 255, 193, 193 });
        name = "rosybrown2"; _map.put(name, new int[] { 238, 180, 180 });
        name = "rosybrown3"; _map.put(name, new int[] { 205, 155, 155 });
        name = "rosybrown4"; _map.put(name, new int[] { 139, 105, 105 });
        name = "royal blue"; _map.put(name, new int[] { 65, 105, 225 });
        name = "royalblue"; _map.put(name, new int[] { 65, 105, 225 });
        name = "royalblue1"; _map.put(name, new int[] { 72, 118, 255 });
        name = "royalblue2"; _map.put(name, new int[] { 67, 110, 238 });
        name = "royalblue3"; _map.put(name, new int[] { 58, 95, 205 });
        name = "royalblue4"; _map.put(name, new int[] { 39, 64, 139 });
        name = "saddle brown"; _map.put(name, new int[] { 139, 69, 19 });
        name = "saddlebrown"; _map.put(name, new int[] { 139, 69, 19 });
        name = "salmon"; _map.put(name, new int[] { 250, 128, 114 });
        name = "salmon1"; _map.put(name, new int[] { 255, 140, 105 });
        name = "salmon2"; _map.put(name, new int[] { 238, 130, 98 });
        name = "salmon3"; _map.put(name, new int[] { 205, 112, 84 });
        name = "salmon4"; _map.put(name, new int[] { 139, 76, 57 });
        name = "sandy brown"; _map.put(name, new int[] { 244, 164, 96 });
        name = "sandybrown"; _map.put(name, new int[] { 244, 164, 96 });
        // "sea green", "seagreen" and "seagreen4" all hold 46, 139, 87, while "seagreen1" to
        // "seagreen3" are lighter. Here the fourth variant, not the first, matches the base.
        name = "sea green"; _map.put(name, new int[] { 46, 139, 87 });
        name = "seagreen"; _map.put(name, new int[] { 46, 139, 87 });
        name = "seagreen1"; _map.put(name, new int[] { 84, 255, 159 });
        name = "seagreen2"; _map.put(name, new int[] { 78, 238, 148 });
        name = "seagreen3"; _map.put(name, new int[] { 67, 205, 128 });
        name = "seagreen4"; _map.put(name, new int[] { 46, 139, 87 });
        name = "seashell"; _map.put(name, new int[] { 255, 245, 238 });
        name = "seashell1"; _map.put(name, new int[] { 255, 245, 238 });
        name = "seashell2"; _map.put(name, new int[] { 238, 229, 222 });
        name = "seashell3"; _map.put(name, new int[] { 205, 197, 191 });
        name = "seashell4"; _map.put(name, new int[] { 139, 134, 130 });
        name = "sienna"; _map.put(name, new int[] { 160, 82, 45 });
        name = "sienna1"; _map.put(name, new int[] { 255, 130, 71 });
        name = "sienna2"; _map.put(name, new int[] { 238, 121, 66 });
        name = "sienna3"; _map.put(name, new int[] { 205, 104, 57 });
        name = "sienna4"; _map.put(name, new int[] { 139, 71, 38 });
        name = "sky blue"; _map.put(name, new int[] { 135, 206, 235 });
        name = "skyblue"; _map.put(name, new int[] { 135, 206, 235 });
        name = "skyblue1"; _map.put(name, new int[] { 135, 206, 255 });
        name = "skyblue2"; _map.put(name, new int[] { 126, 192, 238 });
        name = "skyblue3"; _map.put(name, new int[] { 108, 166, 205 });
        name = "skyblue4"; _map.put(name, new int[] { 74, 112, 139 });
        name = "slate blue"; _map.put(name, new int[] { 106, 90, 205 });
        // "slate gray" and "slate grey" hold 112, 128, 144. Only the joined "slategray" has
        // numbered variants, so "slategrey1" returns null.
        name = "slate gray"; _map.put(name, new int[] { 112, 128, 144 });
        name = "slate grey"; _map.put(name, new int[] { 112, 128, 144 });
        name = "slateblue"; _map.put(name, new int[] { 106, 90, 205 });
        name = "slateblue1"; _map.put(name, new int[] { 131, 111, 255 });
        name = "slateblue2"; _map.put(name, new int[] { 122, 103, 238 });
        name = "slateblue3"; _map.put(name, new int[] { 105, 89, 205 });
        name = "slateblue4"; _map.put(name, new int[] { 71, 60, 139 });
        name = "slategray"; _map.put(name, new int[] { 112, 128, 144 });
        name = "slategray1"; _map.put(name, new int[] { 198, 226, 255 });
        name = "slategray2"; _map.put(name, new int[] { 185, 211, 238 });
        name = "slategray3"; _map.put(name, new int[] { 159, 182, 205 });
        name = "slategray4"; _map.put(name, new int[] { 108, 123, 139 });
        name = "slategrey"; _map.put(name, new int[] { 112, 128, 144 });
        name = "snow"; _map.put(name, new int[] { 255, 250, 250 });
        name = "snow1"; _map.put(name, new int[] { 255, 250, 250 });
        name = "snow2"; _map.put(name, new int[] { 238, 233, 233 });
        name = "snow3"; _map.put(name, new int[] { 205, 201, 201 });
        name = "snow4"; _map.put(name, new int[] { 139, 137, 137 });
        name = "spring green"; _map.put(name, new int[] { 0, 255, 127 });
        name = "springgreen"; _map.put(name, new int[] { 0, 255, 127 });
        name = "springgreen1"; _map.put(name, new int[] { 0, 255, 127 });
        name = "springgreen2"; _map.put(name, new int[] { 0, 238, 118 });
        name = "springgreen3"; _map.put(name, new int[] { 0, 205, 102 });
        name = "springgreen4"; _map.put(name, new int[] { 0, 139, 69 });
        name = "steel blue"; _map.put(name, new int[] { 70, 130, 180 });
        name = "steelblue"; _map.put(name, new int[] { 70, 130, 180 });
        name = "steelblue1"; _map.put(name, new int[] { 99, 184, 255 });
        name = "steelblue2"; _map.put(name, new int[] { 92, 172, 238 });
        name = "steelblue3"; _map.put(name, new int[] { 79, 148, 205 });
        name = "steelblue4"; _map.put(name, new int[] { 54, 100, 139 });
        // "tan" is 210, 180, 140. "tan3" holds 205, 133, 63, the same as "peru" above; the two
        // keys are independent and keep separate arrays.
        name = "tan"; _map.put(name, new int[] { 210, 180, 140 });
        name = "tan1"; _map.put(name, new int[] { 255, 165, 79 });
        name = "tan2"; _map.put(name, new int[] { 238, 154, 73 });
        name = "tan3"; _map.put(name, new int[] { 205, 133, 63 });
        name = "tan4"; _map.put(name, new int[] { 139, 90, 43 });
        name = "thistle"; _map.put(name, new int[] { 216, 191, 216 });
        name = "thistle1"; _map.put(name, new int[] { 255, 225, 255 });
        name = "thistle2"; _map.put(name, new int[] { 238, 210, 238 });
        name = "thistle3"; _map.put(name, new int[] { 205, 181, 205 });
        name = "thistle4"; _map.put(name, new int[] { 139, 123, 139 });
        name = "tomato"; _map.put(name, new int[] { 255, 99, 71 });
        name = "tomato1"; _map.put(name, new int[] { 255, 99, 71 });
        name = "tomato2"; _map.put(name, new int[] { 238, 92, 66 });
        name = "tomato3"; _map.put(name, new int[] { 205, 79, 57 });
        name = "tomato4"; _map.put(name, new int[] { 139, 54, 38 });
        // "turquoise" is 64, 224, 208, but "turquoise1" drops red to 0 and gives 0, 245, 255. The
        // variants cannot be derived from the base value.
        name = "turquoise"; _map.put(name, new int[] { 64, 224, 208 });
        name = "turquoise1"; _map.put(name, new int[] { 0, 245, 255 });
        name = "turquoise2"; _map.put(name, new int[] { 0, 229, 238 });
        name = "turquoise3"; _map.put(name, new int[] { 0, 197, 205 });
        name = "turquoise4"; _map.put(name, new int[] { 0, 134, 139 });
        name = "violet"; _map.put(name, new int[] { 238, 130, 238 });
        name = "violet red"; _map.put(name, new int[] { 208, 32, 144 });
        name = "violetred"; _map.put(name, new int[] { 208, 32, 144 });
        name = "violetred1"; _map.put(name, new int[] { 255, 62, 150 });
        name = "violetred2"; _map.put(name, new int[] { 238, 58, 140 });
        name = "violetred3"; _map.put(name, new int[] { 205, 50, 120 });
        name = "violetred4"; _map.put(name, new int[] { 139, 34, 82 });
        name = "wheat"; _map.put(name, new int[] { 245, 222, 179 });
        name = "wheat1"; _map.put(name, new int[] { 255, 231, 186 });
        name = "wheat2"; _map.put(name, new int[] { 238, 216, 174 });
        name = "wheat3"; _map.put(name, new int[] { 205, 186, 150 });
        name = "wheat4"; _map.put(name, new int[] { 139, 126, 102 });
        // "white" is 255, 255, 255, the same as "gray100" and "grey100". "white smoke" sorts right
        // after it because the space comes before "s" in "whitesmoke".
        name = "white"; _map.put(name, new int[] { 255, 255, 255 });
        name = "white smoke"; _map.put(name, new int[] { 245, 245, 245 });
        name = "whitesmoke"; _map.put(name, new int[] { 245, 245, 245 });
        // "yellow" and "yellow1" share 255, 255, 0. "yellow green" sits between them in sorted
        // order, for the same reason as "green yellow" above.
        name = "yellow"; _map.put(name, new int[] { 255, 255, 0 });
        name = "yellow green"; _map.put(name, new int[] { 154, 205, 50 });
        name = "yellow1"; _map.put(name, new int[] { 255, 255, 0 });
        name = "yellow2"; _map.put(name, new int[] { 238, 238, 0 });
        name = "yellow3"; _map.put(name, new int[] { 205, 205, 0 });
        name = "yellow4"; _map.put(name, new int[] { 139, 139, 0 });
        // This is the last entry, and the table does not change after the constructor returns.
        // "yellowgreen" holds 154, 205, 50, the same triple as "olivedrab3".
        name = "yellowgreen"; _map.put(name, new int[] { 154, 205, 50 });
    }
    
    /**
     * Looks up the name exactly as given, so case, spaces and digits must all match a key. "Red",
     * "red " and any name not added above all return null. A null name throws
     * NullPointerException, because a TreeMap with natural ordering cannot compare null. On a
     * match, a new Color is built from the stored triple on each call, so two calls for "red"
     * return equal but distinct Color objects.
     */
    public Color getColor(String name) {
        // Stays null when the name is missing, and that null is what tells the code below to skip
        // building a Color.
        int[] rgb=null;
        Color color=null;
        // The cast is needed because the map is declared without type parameters, so get returns
        // Object. Every value the constructor stores is an int array, so the cast cannot fail for
        // entries added there.
        rgb=(int[])_map.get(name);
        // The only miss path: a name with no entry gives null from get, and the method returns
        // null rather than throwing, so callers have to check the result.
        if (rgb!=null) {
            // The array always has three elements in red, green, blue order, so these three
            // indexes cannot go out of bounds for any stored entry. For example, "navy" builds new
            // Color(0, 0, 128).
            color=new Color(rgb[0], rgb[1], rgb[2]);
        }
        // Either a fresh Color or null. The stored array is only read, so nothing a caller does to
        // the returned Color affects the table.
        return color;
    }
    
    /**
     * Walks the live entry set in sorted key order, from "alice blue" to "yellowgreen". Each
     * entry's key is a String name and its value is the int array that getColor reads. The arrays
     * are the ones held in the table, not copies, so writing into one changes what getColor
     * returns for that name from then on.
     */
    public Iterator getColors() {
        return _map.entrySet().iterator();
    }
    
    /**
     * Yields the names in sorted key order, so "alice blue" comes before "aliceblue" and "gray1"
     * before "gray10". The iterator comes from the map's live key view, so it reflects the table
     * as it stands when it is walked.
     */
    public Iterator getColorNames() {
        return _map.keySet().iterator();
    }
    
    /**
     * Builds a new array on each call, holding the name Strings in sorted key order. Changing the
     * array leaves the table alone. The element type is Object because the map is declared without
     * type parameters, so callers must cast each element to String.
     */
    public Object[] getColorNamesAsArray() {
        return _map.keySet().toArray();
    }
    
    /**
     * Creates the table on the first call and returns that same object on every later call, so the
     * large constructor runs once. There is no other way to get an instance, because the
     * constructor is private.
     */
    public static ColorFactory getInstance() {
        // Null only before the first call. Once it is set, this field is never cleared anywhere in
        // the class, so the check fails on every later call.
        if (_instance==null) {
            _instance=new ColorFactory();
        }
        // Always the object stored in the static field, so all callers share one map and see the
        // same entries.
        return _instance;
    }
    
    /**
     * Holds the one instance, created lazily by getInstance. It starts as null so that the
     * constructor, and the work of filling the table, is deferred until a caller first asks for
     * it.
     */
    private static ColorFactory _instance=null;
    
    /**
     * Maps each color name String to its three-element int array of red, green, blue. The
     * constructor replaces this null with a TreeMap, and after that only the constructor adds to
     * it; the other methods read the map or hand out views of it.
     */
    private Map _map=null;
}
