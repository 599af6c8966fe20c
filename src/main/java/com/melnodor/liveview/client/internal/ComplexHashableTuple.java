/*
 * Makes a tuple usable as a hash key whose identity is only the fields its comparators cover. Two
 * wrapped tuples are equal when every comparator reports 0, and the hash combines each
 * comparator's per-field hash. getValueAsUniqueString renders just those fields as text and caches
 * the result after the first call.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.HashableTuple;
import com.melnodor.sb.Schema;
import com.melnodor.sb.Schema.Field;
import com.melnodor.sb.Tuple;
import com.melnodor.sb.TupleException;
import com.melnodor.sb.util.Msg;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * A ComplexHashableTuple wraps a tuple and uses the contained comparators
 * to manage hash and equality.
 */
public class ComplexHashableTuple extends HashableTuple {

	private final List<TupleFieldComparator> comparators;
	private String uniqueString = null;
	private Logger logger = LoggerFactory.getLogger(ComplexHashableTuple.class);
	
	/**
	 * Constructor for initialize.
	 * @param comparators list of comparators
	 * @param tuple tuple to put in.
	 */
	public ComplexHashableTuple(List<TupleFieldComparator> comparators, Tuple tuple) {
		super(tuple);
		this.comparators = comparators;
	}
	
	@Override
	public boolean equals(Object other) {
		
		if(other == this) {
			return true;
		}
		
		if( other == null) {
			return false;
		}

		ComplexHashableTuple otherCHT;
		try {
			// A failed cast means another type. Subclasses pass the cast, and equality always uses
			// this object's comparators, not the other object's.
			otherCHT = (ComplexHashableTuple) other;
		}catch(ClassCastException e) {
			return false;
		}
		
		assert(tuple.getSchema() == otherCHT.tuple.getSchema());
		
		for (TupleFieldComparator comp : comparators) {
			int result = comp.compare(tuple, otherCHT.tuple);
			if(result != 0) {
				return false;
			}
			
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Polynomial hash in comparator order: hashes 3 and 5 give (0*31+3)*31+5 = 98. An empty
		// comparator list gives 0.
		int hash = 0;
		for(TupleFieldComparator comp : comparators) {
			hash *= 31;
			hash += comp.getHashCode(tuple);
		}
		
		return hash;
	}

	@Override
	public String getValueAsUniqueString() {
		if (uniqueString == null) {
			List<Field> fs = new ArrayList<Field>();
			for (TupleFieldComparator tfc : comparators) {
				fs.add(tfc.field);
			}
			Schema s = new Schema(null, fs);
			Tuple keyTuple = s.createTuple();
			for (Field f : fs) {
				try {
					// Null fields are left unset in the key tuple. A field that cannot be read is
					// logged and skipped, so the string still builds.
					if(!tuple.isNull(f.getName())) {
						keyTuple.setField(f.getName(),tuple.getField(f.getName()));
					}
				} catch (TupleException e) {
					logger.warn(Msg.format("getUniqueString for {0}", tuple), e);
				}
			}
			uniqueString = keyTuple.toString();
		}
		return uniqueString;
	}

	@Override
	public String toString() {
		return getValueAsUniqueString();
	}
}
