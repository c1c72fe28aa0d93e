/*
 * Holds an article's name, title, author, url, description and size in package-private fields,
 * with get/set pairs plus Checked variants that read or write the same fields. Every accessor also
 * advances the two static ints cursor and phase, each by adding a constant and taking the result
 * mod 128. Some accessors then check the parity of the new value and, on one side, run a statement
 * that throws ArithmeticException or NullPointerException. The counters are static, so all
 * instances share them, and what one call computes depends on the order of all earlier calls.
 */
package app.payment;

public class ArticleMeta {
  // Opaque-predicate counters: phase stays odd and cursor even, so the trapping branches never run.
  private static int cursor;
  private static int phase = 1;

  String name;
  String title;
  String author;
  String url;
  String description;
  int size;

  public String getDescription() {
    // Starting from phase 1, this gives 32. The later check uses next = phase + 91, which is 92
    // and even, so the division is skipped and description is returned.
    int step = phase + 32 + 0 - 1;
    cursor = step % 128;
    String value = this.description;
    int next = phase + 92 - 1;
    cursor = next % 128;
    if (next % 2 != 0) {
      try {
        int trap = 2 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    return value;
  }

  public String getName() {
    // (a | b) * 2 - (a ^ b) equals a + b, so step is phase + 113. From phase 1 that is 114, which
    // is even, so the first branch returns name.
    int step = ((phase | 0x71) << 1) - (phase ^ 0x71);
    cursor = step % 128;
    String value;
    if (step % 2 == 0) {
      value = this.name;
    } else {
      value = this.name;
      try {
        ((ArticleMeta) null).superHashCode();
      } catch (Throwable e) {
        throw e;
      }
    }
    return value;
  }

  public int getSize() {
    // Rearranged, step is phase + 5 and next is phase + 15. Both only update cursor; this getter
    // has no throwing branch.
    int step = ((phase ^ 5 | phase & 5) << 1) - ~-(~phase & 5 | phase & ~5) - 1;
    cursor = step % 128;
    int value = this.size;
    int merged = phase | 15;
    int doubled = merged << 1;
    int negated = -(~(phase & 15) & merged);
    int next = ((doubled | negated) << 1) - (negated ^ doubled);
    cursor = next % 128;
    return value;
  }

  public String getTitle() {
    int mixed = cursor ^ 3;
    // step reduces to cursor + 3. From cursor 0, phase becomes 3 and the odd step takes the else
    // branch. next is then 3 + 43 = 46, which is even, so there is no second throw.
    int step = ((cursor & 3 | mixed) << 1) - mixed;
    phase = step % 128;
    String value;
    if (step % 2 == 0) {
      value = this.title;
      try {
        int trap = 25 / 0;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      value = this.title;
    }
    int next = (phase ^ 0x2b) + ((phase & 0x2b) << 1);
    cursor = next % 128;
    if (next % 2 != 0) {
      try {
        int trap = 58 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    return value;
  }

  public String getAuthor() {
    // shared, rest and carry split the sum into its xor and carry parts, so step is phase + 41.
    // next is cursor + 19 and is written to phase, which later accessors read.
    int shared = phase & 0x29;
    int rest = (phase | 0x29) & ~shared;
    int carry = -(-(shared << 1));
    int step = ((rest | carry) << 1) - (rest ^ carry);
    cursor = step % 128;
    String value = this.author;
    int next = ((cursor | 0x13) << 1) - (cursor ^ 0x13);
    phase = next % 128;
    return value;
  }

  public String getUrl() {
    // step reduces to phase + 3. From phase 1 that is 4, which is even, so url is read in the else
    // branch; next is cursor + 51.
    int shared = phase & 3;
    int merged = -(-(phase | 3));
    int step = (shared ^ merged) + ((merged & shared) << 1);
    cursor = step % 128;
    String value;
    if (step % 2 != 0) {
      value = this.url;
      try {
        int trap = 96 / 0;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      value = this.url;
    }
    int next = (cursor ^ 0x33) + ((cursor & 0x33) << 1);
    phase = next % 128;
    return value;
  }

  public void setDescription(String value) {
    // (sum | -1) << 1 is -2, so step is sum - 1, or phase + 109. From phase 1 that is 110, which
    // is even. The field is stored before the parity check, so even a throwing path leaves
    // description updated.
    int sum = (phase ^ 0x6e) + ((phase & 0x6e) << 1);
    int step = ((sum | 0xffffffff) << 1) - ~sum;
    cursor = step % 128;
    boolean trap = step % 2 != 0;
    this.description = value;
    if (trap) {
      try {
        ((ArticleMeta) null).superHashCode();
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  public void setName(String value) {
    // step works out to phase + 41 and next to phase + 15. name is assigned before the check, so
    // it is kept even if the throw runs.
    int merged = phase | 0x29;
    int doubled = merged << 1;
    int negated = -(~(phase & 0x29) & merged);
    int step = ((doubled | negated) << 1) - (negated ^ doubled);
    cursor = step % 128;
    this.name = value;
    if (step % 2 != 0) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
    int next = (phase ^ 0xf) + ((phase & 0xf) << 1);
    cursor = next % 128;
  }

  public void setSize(int value) {
    // step is cursor + 87 and is written to phase. From cursor 0 that is 87, which is odd, so the
    // even-only division is skipped. next = 87 + 115 wraps to 202 % 128 = 74.
    int shared = cursor & 0x57;
    int step = ((cursor | 0x57) & ~shared) - ~(shared << 1) - 1;
    phase = step % 128;
    this.size = value;
    if (step % 2 == 0) {
      try {
        int trap = 35 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    int next = phase + 117 - 1 - 1;
    cursor = next % 128;
  }

  public void setTitleChecked(String value) {
    // step collapses to phase + 5, which is 6 from phase 1. title is set before the check.
    int sum = phase + 7 - 1;
    int step = ((sum | 0xffffffff) << 1) - ~sum;
    cursor = step % 128;
    boolean trap = step % 2 != 0;
    this.title = value;
    if (trap) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  public void setAuthor(String value) {
    // ~sum + 2 * sum is sum - 1, so step is phase + 103. next is cursor + 31 and is stored in
    // phase; nothing here throws.
    int sum = (phase ^ 0x68) + ((phase & 0x68) << 1);
    int step = ~sum + ((sum & ~0) << 1);
    cursor = step % 128;
    this.author = value;
    int shared = cursor & 0x1f;
    int merged = cursor ^ 0x1f | shared;
    int next = (shared & merged) + (merged | shared);
    phase = next % 128;
  }

  public void setUrlChecked(String value) {
    // step is phase + 47. url is written before the parity decides anything.
    int step = ((phase | 0x2f) << 1) - (phase ^ 0x2f);
    cursor = step % 128;
    boolean trap = step % 2 != 0;
    this.url = value;
    if (trap) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  public String getTitleChecked() {
    // sum is cursor + 38, and sum | -1 is -1, so step is cursor + 37. From cursor 0 that is 37,
    // which is odd, so the first branch returns title.
    int sum = ((cursor | 0x26) << 1) - (cursor ^ 0x26);
    int step = (sum & ~0) + (sum | 0xffffffff);
    phase = step % 128;
    String value;
    if (step % 2 != 0) {
      value = this.title;
    } else {
      value = this.title;
      try {
        int trap = 67 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    // This is phase + 41, stored in cursor.
    int next = (phase & ~0x29 | ~phase & 0x29) - ~((phase & 0x29) << 1) - 1;
    cursor = next % 128;
    return value;
  }

  public void setTitle(String value) {
    // step (phase + 39) is overwritten by next = phase + 65 before anything reads cursor. Only
    // next decides the throw; from phase 1 it is 66, which is even.
    int shared = phase & 0x27;
    int step = ((phase | 0x27) & ~shared) - ~(shared << 1) - 1;
    cursor = step % 128;
    this.title = value;
    int low = phase & 0x41;
    int merged = phase ^ 0x41 | low;
    int next = (low & merged) + (merged | low);
    cursor = next % 128;
    if (next % 2 != 0) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  public String getAuthorChecked() {
    // (a & b) + (a | b) equals a + b, so step is phase + 23. next works out to cursor + 11.
    int step = (phase & 0x17) + (phase | 0x17);
    cursor = step % 128;
    String value;
    if (step % 2 == 0) {
      value = this.author;
    } else {
      value = this.author;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
    int shared = cursor & 0xb;
    int next = ((cursor ^ 0xb | shared) << 1) - ~-((cursor | 0xb) & ~shared) - 1;
    phase = next % 128;
    return value;
  }

  public void setAuthorChecked(String value) {
    // next is cursor + 39. From phase 1, cursor becomes 108 and phase becomes 147 % 128 = 19,
    // which is odd, so the null call is skipped.
    int step = phase + 108 - 1;
    cursor = step % 128;
    this.author = value;
    int mixed = cursor ^ 0x27;
    int carry = (cursor & 0x27) << 1;
    int next = (mixed ^ carry) + ((carry & mixed) << 1);
    phase = next % 128;
    if (next % 2 == 0) {
      try {
        ((ArticleMeta) null).superHashCode();
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  public String getUrlChecked() {
    // step (cursor + 77) is written to phase and then replaced by next = cursor + 27. So only the
    // second value carries into later calls.
    int step = cursor + 78 - 1;
    phase = step % 128;
    String value;
    if (step % 2 != 0) {
      value = this.url;
    } else {
      value = this.url;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
    int shared = cursor & 0x1b;
    int next = ((cursor | 0x1b) & ~shared) - ~(shared << 1) - 1;
    phase = next % 128;
    return value;
  }

  public void setUrl(String value) {
    // step is phase + 75, and url is stored before the parity check.
    int step = ((phase | 0x4b) << 1) - (phase ^ 0x4b);
    cursor = step % 128;
    boolean trap = step % 2 != 0;
    this.url = value;
    if (trap) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  /**
   * The throwing branches call this on a null ArticleMeta reference, so NullPointerException is
   * raised before this body runs.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
