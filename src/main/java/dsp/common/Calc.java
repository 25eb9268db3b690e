package dsp.common;

import java.io.File;
import java.util.List;

/**
 * Small arithmetic and path helpers.
 */
public class Calc {

    /**
     * Sum of the products of the elements at the same position; a must not be longer than b.
     */
    public static int dotProduct(int[] a, int[] b) {
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    public static int dotProduct(List<Integer> a, List<Integer> b) {
        return dotProduct(listTarray(a), listTarray(b));
    }

    public static int[] listTarray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Joins the parts of a path with the platform's separator.
     */
    public static String fullfile(String... parts) {
        return String.join(File.separator, parts);
    }
}
