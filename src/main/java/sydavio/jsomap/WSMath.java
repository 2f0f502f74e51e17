/*
 * Element-wise arithmetic on weighted sets, where each element carries a double weight that is
 * read with get and written with set. Scalar operations visit only the elements of the one set
 * given. Set-to-set operations first build a HashSet holding the union of both sets' elements,
 * then combine the two get values for each element, so an element missing from one side takes
 * whatever get returns there. Methods with plain names write only to a new WeightedSet, while the
 * To, By and From forms write into the first set and return it.
 */
package sydavio.jsomap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class WSMath {
   private WSMath() {
   }

   /**
    * Each weight plus real, e.g. {a:1, b:2} with real 0.5 gives {a:1.5, b:2.5}.
    */
   public static WeightedSet add (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      WeightedSet result = new WeightedSet();
      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set.get(object) + real);
      }

      return result;
   }

   public static WeightedSet add (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      WeightedSet result = new WeightedSet();
      // The union covers elements found in only one set, e.g. {a:1} and {b:2} give keys a and b.
      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set1.get(object) + set2.get(object));
      }

      return result;
   }

   /**
    * Each updated weight is written back into the set that is being iterated.
    */
   public static WeightedSet addTo (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set.set(object, set.get(object) + real);
      }

      return set;
   }

   public static WeightedSet addTo (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      // The loop walks a separate HashSet rather than set1, so writing weights for new elements
      // into set1 does not disturb the iteration.
      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set1.set(object, set1.get(object) + set2.get(object));
      }

      return set1;
   }

   /**
    * Euclidean distance over the union of elements: the square root of the summed squared
    * differences in weight. For example, {a:1, b:2} against {a:4, b:6} gives sqrt(9 + 16) = 5.
    */
   public static double distance (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      double result = 0.0;
      double value1 = 0.0;
      double value2 = 0.0;
      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         value1 = set1.get(object);
         value2 = set2.get(object);
         result += (value1 - value2) * (value1 - value2);
      }

      return Math.sqrt(result);
   }

   /**
    * Dividing by 0.0 does not throw, so weights become infinite, or NaN where a weight is zero.
    */
   public static WeightedSet divide (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      WeightedSet result = new WeightedSet();

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set.get(object) / real);
      }

      return result;
   }

   /**
    * Quotient for each element, with set1 on top; a zero weight in set2 yields an infinite or NaN
    * weight rather than an exception.
    */
   public static WeightedSet divide (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      WeightedSet result = new WeightedSet();
      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set1.get(object) / set2.get(object));
      }

      return result;
   }

   public static WeightedSet divideBy (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set.set(object, set.get(object) / real);
      }

      return set;
   }

   /**
    * Same per-element quotient as divide, but the results overwrite set1's weights, and set1 is
    * returned.
    */
   public static WeightedSet divideBy (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set1.set(object, set1.get(object) / set2.get(object));
      }

      return set1;
   }

   /**
    * Averages the sets element by element: it sums them all into one result with addTo, then
    * divides every summed weight by the number of sets. For {a:1} and {a:3} this gives {a:2}. An
    * empty input stays an empty result, since divideBy then finds nothing to divide.
    */
   public static WeightedSet median (Set sets) {
      if (sets == null) {
         throw new NullPointerException("sets was null");
      }

      WeightedSet result = new WeightedSet();
      for (Iterator i = sets.iterator(); i.hasNext(); ) {
         WeightedSet set = (WeightedSet)i.next();
         // Because addTo walks the union, result gets a weight for every element seen in any set
         // so far.
         WSMath.addTo(result, set);
      }
      // The divisor is the count of all sets, not the number of sets that contain a given element.
      WSMath.divideBy(result, sets.size());

      return result;
   }

   /**
    * Each weight times real, so a real of 0 keeps every element but sets its weight to 0.
    */
   public static WeightedSet multiply (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      WeightedSet result = new WeightedSet();

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set.get(object) * real);
      }

      return result;
   }

   public static WeightedSet multiply (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      WeightedSet result = new WeightedSet();
      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set1.get(object) * set2.get(object));
      }

      return result;
   }

   /**
    * Scales set's own weights in place and returns the same object.
    */
   public static WeightedSet multiplyBy (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set.set(object, set.get(object) * real);
      }

      return set;
   }

   public static WeightedSet multiplyBy (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set1.set(object, set1.get(object) * set2.get(object));
      }

      return set1;
   }

   /**
    * Each weight minus real, e.g. {a:2} with real 0.5 gives {a:1.5}.
    */
   public static WeightedSet subtract (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      WeightedSet result = new WeightedSet();

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set.get(object) - real);
      }

      return result;
   }

   /**
    * set2 is taken from set1 for each element, so the order of the arguments matters: {a:1} minus
    * {a:3} gives {a:-2}.
    */
   public static WeightedSet subtract (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      WeightedSet result = new WeightedSet();
      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         result.set(object, set1.get(object) - set2.get(object));
      }

      return result;
   }

   public static WeightedSet subtractFrom (WeightedSet set, double real) {
      if (set == null) {
         throw new NullPointerException("s1 was null");
      }

      for (Iterator i = set.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set.set(object, set.get(object) - real);
      }

      return set;
   }

   /**
    * Same per-element difference as subtract, but it overwrites set1's weights in place and
    * returns set1.
    */
   public static WeightedSet subtractFrom (WeightedSet set1, WeightedSet set2) {
      if (set1 == null) {
         throw new NullPointerException("s1 was null");
      }
      if (set2 == null) {
         throw new NullPointerException("s2 was null");
      }

      Set keys = new HashSet(set1);
      keys.addAll(set2);
      for (Iterator i = keys.iterator(); i.hasNext(); ) {
         Object object = i.next();
         set1.set(object, set1.get(object) - set2.get(object));
      }

      return set1;
   }
}
