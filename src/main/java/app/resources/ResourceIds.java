/*
 * Holds nine int arrays of attribute resource ids, each paired with int constants that give a
 * position inside that array, so code can pick one attribute out of a group by where it sits. Each
 * IndexN constant equals N and means something only for its own group's array. The class has only
 * compile-time values and no behaviour, so there is no shared mutable state or required call
 * order.
 */
package app.resources;

/** Styleable attribute arrays and the indices of attributes within them. */
public final class ResourceIds {
  /**
   * Entries are listed in ascending order, as in every group here; inserting, removing or
   * reordering an entry shifts the positions the Group1 index constants point at.
   */
  public final static int styleableGroup1[] = {
    2130903962,
    2130903963,
    2130903964,
    2130903968,
    2130903970
  };


  /**
   * Position 0 selects the first id of styleableGroup1; the five Group1 constants cover positions
   * 0 to 4, one per array entry.
   */
  public final static int styleableGroup1Index0 = 0;

  public final static int styleableGroup1Index1 = 1;

  public final static int styleableGroup1Index2 = 2;

  public final static int styleableGroup1Index3 = 3;

  public final static int styleableGroup1Index4 = 4;

  /**
   * Four consecutive ids, so valid positions run 0 to 3, matching the four Group2 index constants.
   */
  public final static int styleableGroup2[] = {
    2130903717,
    2130903718,
    2130903719,
    2130903720
  };


  /**
   * Using a Group2 constant on another group's array would read an unrelated attribute, since the
   * numbers overlap across groups.
   */
  public final static int styleableGroup2Index0 = 0;

  public final static int styleableGroup2Index1 = 1;

  public final static int styleableGroup2Index2 = 2;

  public final static int styleableGroup2Index3 = 3;

  /**
   * Eight consecutive ids; Group3 index constants run 0 to 7, one per entry.
   */
  public final static int styleableGroup3[] = {
    2130903868,
    2130903869,
    2130903870,
    2130903871,
    2130903872,
    2130903873,
    2130903874,
    2130903875
  };


  public final static int styleableGroup3Index0 = 0;

  public final static int styleableGroup3Index1 = 1;

  public final static int styleableGroup3Index2 = 2;

  public final static int styleableGroup3Index3 = 3;

  public final static int styleableGroup3Index4 = 4;

  public final static int styleableGroup3Index5 = 5;

  public final static int styleableGroup3Index6 = 6;

  public final static int styleableGroup3Index7 = 7;

  /**
   * Six consecutive ids, each reachable through one of the Group4 constants 0 to 5.
   */
  public final static int styleableGroup4[] = {
    2130903884,
    2130903885,
    2130903886,
    2130903887,
    2130903888,
    2130903889
  };


  public final static int styleableGroup4Index0 = 0;

  public final static int styleableGroup4Index1 = 1;

  public final static int styleableGroup4Index2 = 2;

  public final static int styleableGroup4Index3 = 3;

  public final static int styleableGroup4Index4 = 4;

  public final static int styleableGroup4Index5 = 5;

  /**
   * Two adjacent ids followed by three others from a higher range, still kept in ascending order.
   */
  public final static int styleableGroup5[] = {
    2130903742,
    2130903743,
    2130903997,
    2130903998,
    2130903999
  };


  /**
   * Position 0 maps to the first of the two lower ids; positions 2 to 4 map to the higher run.
   */
  public final static int styleableGroup5Index0 = 0;

  public final static int styleableGroup5Index1 = 1;

  public final static int styleableGroup5Index2 = 2;

  public final static int styleableGroup5Index3 = 3;

  public final static int styleableGroup5Index4 = 4;

  /**
   * Groups 1, 6 and 8 together cover the same contiguous id range without sharing any value, so
   * each id in that range belongs to exactly one of them.
   */
  public final static int styleableGroup6[] = {
    2130903959,
    2130903960,
    2130903961,
    2130903966,
    2130903972,
    2130903974
  };


  public final static int styleableGroup6Index0 = 0;

  public final static int styleableGroup6Index1 = 1;

  public final static int styleableGroup6Index2 = 2;

  public final static int styleableGroup6Index3 = 3;

  public final static int styleableGroup6Index4 = 4;

  public final static int styleableGroup6Index5 = 5;

  /**
   * Eight consecutive ids; Group7 constants 0 to 7 address each one.
   */
  public final static int styleableGroup7[] = {
    2130903940,
    2130903941,
    2130903942,
    2130903943,
    2130903944,
    2130903945,
    2130903946,
    2130903947
  };


  public final static int styleableGroup7Index0 = 0;

  public final static int styleableGroup7Index1 = 1;

  public final static int styleableGroup7Index2 = 2;

  public final static int styleableGroup7Index3 = 3;

  public final static int styleableGroup7Index4 = 4;

  public final static int styleableGroup7Index5 = 5;

  public final static int styleableGroup7Index6 = 6;

  public final static int styleableGroup7Index7 = 7;

  /**
   * The lowest id of the range shared with groups 1 and 6 sits here at position 0.
   */
  public final static int styleableGroup8[] = {
    2130903958,
    2130903965,
    2130903967,
    2130903969,
    2130903971,
    2130903973
  };


  public final static int styleableGroup8Index0 = 0;

  public final static int styleableGroup8Index1 = 1;

  public final static int styleableGroup8Index2 = 2;

  public final static int styleableGroup8Index3 = 3;

  public final static int styleableGroup8Index4 = 4;

  public final static int styleableGroup8Index5 = 5;

  /**
   * Eighteen entries: two ids from a lower range first, then sixteen ascending higher ids.
   */
  public final static int styleableGroup9[] = {
    16842752,
    16842970,
    2130903488,
    2130903804,
    2130903807,
    2130903898,
    2130903899,
    2130903900,
    2130903901,
    2130903902,
    2130903903,
    2130903904,
    2130903905,
    2130903906,
    2130903907,
    2130903908,
    2130903909,
    2130904076
  };


  /**
   * Only positions 2 and 5 through 16 have named constants; positions 0, 1, 3, 4 and 17 are
   * reached only by a literal index.
   */
  public final static int styleableGroup9Index2 = 2;

  public final static int styleableGroup9Index5 = 5;

  public final static int styleableGroup9Index6 = 6;

  public final static int styleableGroup9Index7 = 7;

  public final static int styleableGroup9Index8 = 8;

  public final static int styleableGroup9Index9 = 9;

  public final static int styleableGroup9Index10 = 10;

  public final static int styleableGroup9Index11 = 11;

  public final static int styleableGroup9Index12 = 12;

  public final static int styleableGroup9Index13 = 13;

  public final static int styleableGroup9Index14 = 14;

  public final static int styleableGroup9Index15 = 15;

  /**
   * Highest named position in this group; the last entry, at position 17, has no constant.
   */
  public final static int styleableGroup9Index16 = 16;
}
