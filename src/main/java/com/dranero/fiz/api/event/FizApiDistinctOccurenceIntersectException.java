package com.dranero.fiz.api.event;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Exception thrown when occurrences of an event, connected to the same event master,
 * interset each other.
 */
@EncodableClass(id = 23)
public class FizApiDistinctOccurenceIntersectException extends AFizApiException {
  /**
   * Raised when occurrences under the same event master overlap. The no-argument constructor
   * supplies a default message, and the others pass the message or cause through to
   * AFizApiException unchanged.
   */
  private static final long serialVersionUID = 3590645776214174718L;
  
  /**
   * Creates a new instance with a default message.
   */
  public FizApiDistinctOccurenceIntersectException() {
    this("Distinct occurences of an event cannot intersect");
  }
  
  /**
   * Creates a new instance.
   * 
   * @param message The message which describes the exception.
   */
  public FizApiDistinctOccurenceIntersectException(String message) {
    super(message);
  }
  
  /**
   * Creates a new instance.
   * 
   * @param cause The cause of the exception.
   */
  public FizApiDistinctOccurenceIntersectException(Throwable cause) {
    super(cause);
  }
  
  /**
   * Creates a new instance.
   * 
   * @param message The message which describes the exception.
   * @param cause The cause of the exception.
   */
  public FizApiDistinctOccurenceIntersectException(String message, Throwable cause) {
    super(message, cause);
  }
}
