/*
 * Runs one queued piece of HTTP/2 connection work chosen by kind: 0 reports merged peer settings
 * to the connection listener, 1 reports a new stream, and any other kind applies a settings update
 * from a SettingsReader. That update is merged with the current peer settings and stored. It is
 * then reported through a scheduled kind-0 task, passed to the writer, and used to shift each open
 * stream's send window.
 */
package app.core;

import java.io.IOException;

public final class ConnectionTask extends Task {
   public final Object owner;
   public final int kind;
   public final Object argument;

   public ConnectionTask(String name, Object owner, Object argument, int kind) {
      super(name, true);
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final long runOnce() {
      switch(this.kind) {
         // The holder comes from the settings path below, so the listener sees the merged
         // settings.
         case 0:
            ((Http2Connection)this.owner).listener.onSettings((Http2Connection)this.owner, (Settings)((SelectedFilterHolder)this.argument).settings);
            return -1L;
         case 1:
            try {
               ((Http2Connection)this.owner).listener.onStream((Http2Stream)this.argument);
            } catch (IOException e) {
               // If the listener fails, the stream is closed with code 2; an IOException from that
               // close is dropped.
               Platform.log("Http2Connection.Listener failure for " + ((Http2Connection)this.owner).connectionName, e, 4);

               try {
                  ((Http2Stream)this.argument).close(e, 2);
               } catch (IOException ignored) {
               }
            }

            return -1L;
         default:
            SettingsReader reader = (SettingsReader)this.owner;
            Settings newSettings = (Settings)this.argument;
            int index = 0;
            SelectedFilterHolder holder = new SelectedFilterHolder(0);
            Http2Connection connection = reader.connection;
            long delta;
            Http2Stream[] affectedStreams;
            // The writer lock is taken before the connection lock and is held through
            // applySettings.
            synchronized (connection.writer) {
               synchronized (connection) {
                  Settings previous = connection.peerSettings;
                  Settings merged = new Settings();
                  merged.merge(previous);
                  merged.merge(newSettings);
                  holder.settings = merged;
                  // Example: a previous window of 65535 and a merged window of 131072 give a delta
                  // of 65537.
                  delta = (long)merged.getWindowSize() - previous.getWindowSize();
                  // Streams are copied while the lock is held so the loop below runs without it;
                  // null skips the loop.
                  affectedStreams = delta != 0L && !connection.streams.isEmpty()
                        ? (Http2Stream[])connection.streams.values().toArray(new Http2Stream[0])
                        : null;
                  connection.peerSettings = (Settings)holder.settings;
                  TaskRunner taskRunner = connection.taskRunner;
                  String taskName = connection.connectionName + " onSettings";
                  taskRunner.schedule(new ConnectionTask(taskName, connection, holder, 0), 0L);
               }

               try {
                  connection.writer.applySettings((Settings)holder.settings);
               } catch (IOException e) {
                  connection.failConnection(2, 2, e);
               }
            }

            // Grow or shrink each stream's send window by the change in the initial window size
            if (affectedStreams != null) {
               int count = affectedStreams.length;

               while(index < count) {
                  Http2Stream stream = affectedStreams[index];
                  synchronized (stream) {
                     // A negative delta can leave the window below zero, and only growth wakes
                     // threads waiting on the stream.
                     stream.bytesLeftInWindow += delta;
                     if (delta > 0L) {
                        stream.notifyAll();
                     }

                     ++index;
                  }
               }
            }

            return -1L;
      }
   }
}
