/*
 * Starts the example by hand. It first brings up an in-memory Mongo server on localhost:27017,
 * then starts Jetty on port 8080, which sends every path to a Spring DispatcherServlet configured
 * from example/example.xml.
 */
package com.telvira.base.example;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 示例启动类：先在 localhost:27017 启动 mongo-java-server 的内存服务器（代替 MongoDB 服务器），
 * 再在 8080 端口以 example/example.xml 启动 Jetty 与 DispatcherServlet
 */
public class ExampleServer {

	public static MongoServer startMongo() {
		MongoServer mongoServer = new MongoServer(new MemoryBackend());
		mongoServer.bind("localhost", 27017);
		// The server is returned so callers such as ExampleTest can shut it down.
		return mongoServer;
	}

	public static void main(String[] args) throws Exception {
		startMongo();
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder holder = context.addServlet(DispatcherServlet.class, "/");
		holder.setInitParameter("contextConfigLocation", "classpath:example/example.xml");
		// A positive init order makes Jetty create the servlet, and with it the Spring context, at
		// startup rather than on the first request.
		holder.setInitOrder(1);
		Server server = new Server(8080);
		server.setHandler(context);
		server.start();
		// join blocks main until the server stops, which keeps the process alive.
		server.join();
	}

}
