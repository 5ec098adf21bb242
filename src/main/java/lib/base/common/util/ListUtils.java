package lib.base.common.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }
}
