package quasabex;

public class ByteIntUtil {

	/**
	 * The 16 bits of c, most significant first; true where the bit is 1.
	 */
	public static boolean[] convert(char c) {
		// E.g. c = 5 gives true only at indexes 13 and 15.
		boolean[] bits = new boolean[Character.SIZE];
		for (int i = 0; i < Character.SIZE; i++)
			bits[i] = !QuasaBex.isZero(Character.SIZE - 1 - i, c);
		return bits;
	}
}
