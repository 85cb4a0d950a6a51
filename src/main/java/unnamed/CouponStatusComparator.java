package unnamed;

import com.aldatra.hotel.models.Coupon;

import java.util.Comparator;

/**
 * Orders coupons by status: unused (1) first, then used (2), then expired (3); "shown as unused"
 * (4) sorts with the unused ones.
 */
public class CouponStatusComparator implements Comparator<Coupon> {

    @Override
    public int compare(Coupon lhs, Coupon rhs) {
        return rank(lhs.getStatus()) - rank(rhs.getStatus());
    }

    private static int rank(int status) {
        // Other codes rank by their own value: 0 sorts before unused and 5 after expired.
        return status == 4 ? 1 : status;
    }
}
