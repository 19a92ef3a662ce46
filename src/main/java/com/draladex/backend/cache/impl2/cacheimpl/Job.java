/*
 * Wraps a serializable payload through LazySerializable and pairs it with persisted job metadata:
 * the key of the client change it belongs to, a creation date, a status, a retry count and a map
 * of dependency keys. Every field is final, so changing the status or the retry count means
 * building a new Job. The constructor taking another Job copies its payload while taking fresh
 * metadata from the arguments. The other three constructors start either from a live object, from
 * a live object plus a plain key list, or from serialized bytes.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.LazySerializable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objet persisté avec un status, utilisé pour se souvenir d'une opération à effetcuer plus tard.
 * 
 * <p>
 * NOT THREAD SAFE
 * 
 * @param <T>
 *            the inner type
 */
public class Job<T extends Serializable> extends LazySerializable<T> implements Serializable {

	// ------------ VAR -------------

	/**
	 * Id du client note.
	 */
	private final ICacheKey clientModifId;

	/**
	 * Date de création.
	 */
	private final Date creationDate;

	/**
	 * Status
	 * 
	 * @see JobStatusEnum
	 */
	private final JobStatusEnum status;

	/**
	 * Compteur de tentative.
	 */
	private final int retryNb;

	/**
	 * Necessaire d'initialiser/valider avant si jamais dependingServerValue[i]==clientModifId[i]
	 */
	private final Map<ICacheKey, ICacheKey> dependingServerValues;

	// ------------ FUNCT -------------

	public Job(final T obj, final int version, final ICacheKey clientModifId, final Date creationDate, final int retryNb, final JobStatusEnum status,
			final Map<ICacheKey, ICacheKey> dependingServerValues) {
		// Only this constructor passes an explicit version to the superclass; the list-based one
		// relies on the single-argument superclass constructor.
		super(obj, version);
		this.clientModifId = clientModifId;
		this.creationDate = creationDate;
		this.status = status;
		this.retryNb = retryNb;
		this.dependingServerValues = dependingServerValues;
	}

	/**
	 * Builds the dependency map from a plain key list. Keys that are client modification ids map
	 * to null, since no server value is known yet; every other key maps to itself. Example: list
	 * [c1 (client), s2 (server)] gives {c1→null, s2→s2}. A null list gives an empty map, and a
	 * duplicate key keeps only one entry.
	 */
	public Job(final T obj, final ICacheKey clientModifId, final Date creationDate, final int retryNb, final JobStatusEnum status, final List<ICacheKey> list) {
		super(obj);
		this.clientModifId = clientModifId;
		this.creationDate = creationDate;
		this.status = status;
		this.retryNb = retryNb;
		this.dependingServerValues = new HashMap<ICacheKey, ICacheKey>();
		if (list != null) {
			for (final ICacheKey id : list) {
				if (id.isClientModifId()) {
					this.dependingServerValues.put(id, null);
				} else {
					this.dependingServerValues.put(id, id);
				}

			}
		}
	}

	public Job(final byte[] arr, final ICacheKey clientModifId, final Date creationDate, final int retryNb, final JobStatusEnum status,
			final Map<ICacheKey, ICacheKey> dependingServerValues) throws IOException {
		// The payload stays in serialized form here; any IOException comes from the superclass
		// constructor reading the bytes.
		super(arr);
		this.clientModifId = clientModifId;
		this.creationDate = creationDate;
		this.status = status;
		this.retryNb = retryNb;
		this.dependingServerValues = dependingServerValues;
	}

	public Job(final Job<T> job, final ICacheKey clientModifId, final Date creationDate, final int retryNb, final JobStatusEnum status,
			final Map<ICacheKey, ICacheKey> dependingServerValues) {
		// Copies only the payload part of the given job; none of its metadata is reused.
		super(job);
		this.clientModifId = clientModifId;
		this.creationDate = creationDate;
		this.status = status;
		this.retryNb = retryNb;
		this.dependingServerValues = dependingServerValues;
	}

	public ICacheKey getClientModifId() {
		return this.clientModifId;
	}

	public Date getCreationDate() {
		return this.creationDate;
	}

	/**
	 * The ordinal depends on the declaration order of JobStatusEnum, so reordering that enum
	 * changes the integer for existing statuses.
	 */
	public int getStatusAsInt() {
		return status.ordinal();
	}

	public JobStatusEnum getStatus() {
		return this.status;
	}

	public int getRetryNb() {
		return this.retryNb;
	}

	/**
	 * Returns the job's own map rather than a copy, so a caller that writes to it changes this
	 * job.
	 */
	public Map<ICacheKey, ICacheKey> getDependingServerValues() {
		return this.dependingServerValues;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Job{" + "clientModifId=" + this.clientModifId + ", creationDate=" + this.creationDate + ", status=" + this.status
				+ ", retryNb=" + this.retryNb + ", dependingServerValues=(");
		// Prints each dependency as key->value; a client key still awaiting its server value
		// prints as "->null".
		for (final Map.Entry<ICacheKey, ICacheKey> x : getDependingServerValues().entrySet()) {
			sb.append(x.getKey() + "->" + x.getValue() + ", ");
		}
		sb.append(" )");
		sb.append(" , op=" + getValue() + '}');
		return sb.toString();
	}

}
