package ca.calvolio.gdac.framework.typedef;

/**
 * Ordered pair of two values; equal pairs hold equal members, so a fresh pair finds a map entry.
 *
 * @param <A> type of the first member
 * @param <B> type of the second member
 */
public class Pair <A, B>
{
      private A first;
      private B second;

      /**
       * The members are never reassigned, so a pair works as a map key while its members stay
       * unchanged.
       */
      public Pair(A first, B second)
      {
            this.first = first;
            this.second = second;
      }

      public A getFirst()
      {
            return first;
      }

      public B getSecond()
      {
            return second;
      }

      @Override
      public int hashCode()
      {
            // E.g. (1, 2) hashes to 31 * (31 + 1) + 2 = 994. A null member counts as 0.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((first == null) ? 0 : first.hashCode());
            result = prime * result + ((second == null) ? 0 : second.hashCode());
            return result;
      }

      @Override
      public boolean equals(Object obj)
      {
            if (this == obj)
                  return true;
            // instanceof lets a subclass equal a Pair with equal members. Type arguments play no
            // part.
            if (!(obj instanceof Pair))
                  return false;
            Pair<?, ?> other = (Pair<?, ?>) obj;
            return (first == null ? other.first == null : first.equals(other.first))
                        && (second == null ? other.second == null : second.equals(other.second));
      }

      @Override
      public String toString()
      {
            return "(" + first + "," + second + ")";
      }
}
