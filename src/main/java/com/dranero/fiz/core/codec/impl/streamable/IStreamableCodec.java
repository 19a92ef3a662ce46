/*
 * Declares a codec that parses an R source into a PathKeyTrackerStreamableCommandDelegate,
 * optionally in futured mode, and that writes to a W sink by returning such a delegate.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;

public interface IStreamableCodec<R, W> {
  void parse(R r, PathKeyTrackerStreamableCommandDelegate delegate, boolean futured) throws IOException, FizApiCodecException;
  PathKeyTrackerStreamableCommandDelegate write(W w) throws IOException, FizApiCodecException;
}
