package app.payment;

public class EqualityHolder extends CvmTask {
	private static int seedA = 1;
	private static int seedB = 0;

	@Override
	public boolean equals(Object other) {
		int step = seedA + 59;
		seedB = step % 128;
		if (other != this) {
			if (!(other instanceof EqualityHolder)) {
				step = seedB + 49;
				seedA = step % 128;
				return step % 2 == 0;
			}

			if (((EqualityHolder) other).canEqual(this)) {
				step = seedA + 47;
				seedB = step % 128;
				if (step % 2 != 0) {
					int trap = 0 / 0;
				}
				return true;
			}

			step = seedB + 3;
			seedA = step % 128;
			step = seedB + 3;
			seedA = step % 128;
			if (step % 2 == 0) {
				int trap = ((Object[]) null).length;
			}
			return false;
		}

		step = seedB + 75;
		seedA = step % 128;
		step = seedA + 5;
		seedB = step % 128;
		if (step % 2 != 0) {
			int trap = 10 / 0;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int step = seedB + 105;
		seedA = step % 128;
		return step % 2 == 0 ? 0 : 1;
	}

	protected boolean canEqual(Object other) {
		int step = seedA + 101;
		seedB = step % 128;
		boolean result = other instanceof EqualityHolder;
		if (step % 2 != 0) {
			int trap = 33 / 0;
		}

		step = seedB + 119;
		seedA = step % 128;
		if (step % 2 == 0) {
			int trap = ((Object[]) null).length;
		}
		return result;
	}
}
