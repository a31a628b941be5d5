/*
 * Static text helpers that read a class-relative resource into a String, pick a field from a
 * delimited string, and draw random integers from one shared generator.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class TextUtil
{
    private static Random random = new Random();

    /**
     * Read a resource as text
     */
    public static String readResource(String source, Class cls) throws IOException
    {
        InputStream is = cls.getResourceAsStream(source);
        byte[] input = new byte[64];
        StringBuffer accum = new StringBuffer();
        int len;
        // Each 64-byte chunk is decoded on its own with the default charset.
        while ((len = is.read(input)) != -1)
        {
            accum.append(new String(input, 0, len));
        }
        is.close();
        return accum.toString();
    }

    /**
     * Obtain an element of a delimited list
     */
    public static String segment(String input, char delim, int index)
    {
        String result = null;
        int offset = 0;
        int left = offset;
        int right = offset;
        int counter = 0;
        // Index counts from 1: for "a,b,c", index 2 ends with left 2 and right 3, giving "b";
        // index 3 finds no delimiter, so right runs to the end.
        while (counter < index)
        {
            if (right >= 0)
            {
                left = right;
                right = input.indexOf(delim, right + 1);
            }
            counter++;
        }
        if (left > 0)
            left++;
        if (right < left)
            right = input.length();
        result = input.substring(left, right);
        return result;
    }

    public static int randomInt(int min, int max)
    {
        // The unsigned shift keeps the value non-negative, so min 3 and max 5 yields 3 to 5
        // inclusive.
        return min + Math.abs(random.nextInt() >>> 1) % (max - min + 1);
    }
}
