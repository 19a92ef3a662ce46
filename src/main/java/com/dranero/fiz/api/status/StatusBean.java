package com.dranero.fiz.api.status;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

/**
 * Status information bean returned by {@link IStatusApi} & {@link IStatusApiFutured}
 */
@EncodableClass
public class StatusBean {

	/**
	 * All fields stay null until their setters run; the no-argument constructor fills nothing.
	 */
	Date startTime;
	
	/**
	 * Boxed Long, so an unset count reads as null rather than zero.
	 */
	Long accountNumbers;
	
	StatusServerEnum statusOfServer;
	
	String errorMessage;

	/**
	 * Date of the last reboot of the server
	 */
	public Date getStartTime() {
		// Returns the stored Date instance itself, so a caller that mutates it also changes this
		// bean.
		return startTime;
	}

	/**
	 * @see StatusBean#getStartTime
	 */
	@Encodable
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return Number of accounts currently persisted on the server 
	 */
	public Long getAccountNumbers() {
		return accountNumbers;
	}

	/**
	 * @see StatusBean#getAccountNumbers
	 */
	@Encodable
	public void setAccountNumbers(Long accountNumbers) {
		this.accountNumbers = accountNumbers;
	}

	/**
	 * @return Status of the server (Ok, KO, unreacheable ...)
	 */
	public StatusServerEnum getStatusOfServer() {
		return statusOfServer;
	}

	/**
	 * @see StatusBean#getStatusOfServer
	 */
	@Encodable
	public void setStatusOfServer(StatusServerEnum statusOfServer) {
		this.statusOfServer = statusOfServer;
	}

	/**
	 * @return Error message if problem occurred during status check
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @see StatusBean#getErrorMessage()
	 */
	@Encodable(isNullable = true)
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	
	
	
	
}
