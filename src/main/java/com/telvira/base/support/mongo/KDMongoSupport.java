/*
 * Holds a MongoTemplate that Spring injects; the field stays null unless Spring creates the
 * instance.
 */
package com.telvira.base.support.mongo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;

public class KDMongoSupport {
	
	@Autowired
	private MongoTemplate mongoTemplate;
	
	public MongoTemplate getMongoTemplate() {
		return mongoTemplate;
	}
	
}
