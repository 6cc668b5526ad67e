/*
 * Declares a single callback taking an input size and an output size.
 */
package com.hw.commons.lang.compress.sevenzip.utils;

public interface ICodeProgress {
  void SetProgress(long inSize, long outSize);
}
