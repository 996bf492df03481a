package tw.com.evvelio.ikvm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The BMC stand-in of stubs/bmc, started on loopback ports that it picks, with the lines it prints.
 */
public class BmcProcess implements AutoCloseable {
	private final Process process;
	private final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
	public final int kvmPort;
	public final int vusbPort;

	public BmcProcess(String... options) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList("java",
				"-Djava.security.properties=" + System.getProperty("security.properties"),
				System.getProperty("bmc.source"), "--kvm-port", "0", "--vusb-port", "0"));
		command.addAll(Arrays.asList(options));
		// Its error output joins the same line queue.
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = in.readLine()) != null) {
					lines.add(line);
				}
			}
			catch (Exception e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		String[] listening = await("listening .*").split(" ");
		// The third and fifth space-separated words of the listening line are the KVM and virtual
		// media ports.
		kvmPort = Integer.parseInt(listening[2]);
		vusbPort = Integer.parseInt(listening[4]);
	}

	/**
	 * @return the next line that matches, skipping the others; fails after 20 seconds
	 */
	public String await(String regex) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		String line;
		// Lines that do not match are taken off the queue and lost to later calls. Past the
		// deadline each poll waits 1 ms, so it fails at the first pause in the output.
		while ((line = lines.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
			if (line.matches(regex)) {
				return line;
			}
		}
		throw new AssertionError("the BMC stand-in printed no line matching " + regex);
	}

	/**
	 * @return the next n lines that match, skipping the others
	 */
	public List<String> next(String regex, int n) throws InterruptedException {
		List<String> matched = new ArrayList<String>();
		// Each match gets its own 20 seconds.
		while (matched.size() < n) {
			matched.add(await(regex));
		}
		return matched;
	}

	/**
	 * @return the lines printed within the given time
	 */
	public List<String> drain(long millis) throws InterruptedException {
		// Every line queued is taken, including those printed before the sleep.
		Thread.sleep(millis);
		List<String> drained = new ArrayList<String>();
		lines.drainTo(drained);
		return drained;
	}

	@Override
	public void close() {
		process.destroy();
	}
}
