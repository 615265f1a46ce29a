/*
 * Part of the stand-in content server: one address for both of its halves. The app reaches the
 * REST API and the socket.io channel at the same "sp_server" address, while the JDK HttpServer
 * and netty-socketio each need a port of their own; this front door reads the first request line
 * of each connection and passes the connection on to the socket.io port ("/socket.io/...") or to
 * the REST port (everything else).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class SocketFront {
    private final ServerSocket front;
    private final int httpPort;
    private final int socketPort;

    private SocketFront(ServerSocket front, int httpPort, int socketPort) {
        this.front = front;
        this.httpPort = httpPort;
        this.socketPort = socketPort;
    }

    /** Listens on host:port (0 for a free port) until close. */
    static SocketFront open(String host, int port, int httpPort, int socketPort) throws IOException {
        SocketFront socketFront = new SocketFront(new ServerSocket(port, 50, InetAddress.getByName(host)), httpPort, socketPort);
        Thread acceptor = new Thread(socketFront::accept, "stub-front");
        acceptor.setDaemon(true);
        acceptor.start();
        return socketFront;
    }

    int getPort() {
        return front.getLocalPort();
    }

    void close() throws IOException {
        front.close();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Thread connection = new Thread(() -> pass(client), "stub-front-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pass(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream firstLine = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                firstLine.write(b);
                if (b == '\n') {
                    break;
                }
            }
            String line = firstLine.toString("ISO-8859-1");
            int port = line.contains(" /socket.io/") ? socketPort : httpPort;
            try (Socket backend = new Socket(front.getInetAddress(), port)) {
                backend.getOutputStream().write(firstLine.toByteArray());
                Thread back = new Thread(() -> copy(backend, c), "stub-front-back");
                back.setDaemon(true);
                back.start();
                copy(c, backend);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
            // The connection ends with either side.
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // The other direction closes the sockets.
        }
    }
}
