package time;

import java.util.Date;

public class Instant {
	public static final Instant MIN=new Instant(new Date(Long.MIN_VALUE));
	public static final Instant MAX=new Instant(new Date(Long.MAX_VALUE));
	public static final int CHRONO_UNIT_MILLIS=0;
	public static final int CHRONO_UNIT_SECONDS=1;
	public static final int CHRONO_UNIT_MINUTES=2;
	public static final int CHRONO_UNIT_HOURS=3;
	public static final int CHRONO_UNIT_DAYS=4;
	public static final int CHRONO_UNIT_WEEKS=5;

	private Date date;

	public Instant(Date date) {
		this.date = date;
	}

	public static Instant now() {
		return new Instant(new Date());
	}

	public Instant minus(int amount, int chronoUnit) {
		// getFact returns a long, so the product is a long. For example, 30 days is 2,592,000,000 ms,
		// which is larger than an int can hold.
		return new Instant(new Date(this.toEpochMilli() - amount * getFact(chronoUnit)));
	}

	public Instant plus(int amount, int chronoUnit) {
		return new Instant(new Date(this.toEpochMilli() + amount * getFact(chronoUnit)));
	}

	public Instant truncatedTo(int chronoUnit) {
		// Truncation is aligned to epoch multiples in UTC. For example, 90,061,000 ms truncated to
		// hours becomes 90,000,000.
		return new Instant(new Date(this.toEpochMilli() - (this.toEpochMilli() % getFact(chronoUnit))));
	}

	public long toEpochSecond() {
		return toEpochMilli() / 1000;
	}

	public long toEpochMilli() {
		return date.getTime();
	}

	public boolean isAfter(Instant instant) {
		return date.after(instant.toDate());
	}

	public boolean isBefore(Instant instant) {
		return date.before(instant.toDate());
	}

	public Date toDate() {
		return date;
	}
	
	// Number of milliseconds in one unit; the cases fall through on purpose
	private long getFact(int chronoUnit){
		long fact=1;
		switch (chronoUnit) {
		// WEEKS gives 7*24*60*60*1000 = 604,800,000 ms. An unknown unit gives a factor of 1, so it
		// is treated as milliseconds.
		case CHRONO_UNIT_WEEKS:
			fact*=7;
		case CHRONO_UNIT_DAYS:
			fact*=24;
		case CHRONO_UNIT_HOURS:
			fact*=60;
		case CHRONO_UNIT_MINUTES:
			fact*=60;
		case CHRONO_UNIT_SECONDS:
			fact*=1000;
		default:
		}
		return fact;
	}

}
