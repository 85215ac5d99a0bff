package quasabex;

public class ByteIntUtil {

	/**
	 * The 16 bits of c, most significant first; true where the bit is 1.
	 */
	public static boolean[] convert(char c) {
		boolean[] bits = new boolean[16];
		for (int i = 0; i < 16; i++)
			bits[i] = !QuasaBex.isZero(15 - i, c);
		return bits;
	}
}
