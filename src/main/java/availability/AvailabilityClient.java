package availability;

import com.google.android.gms.common.GoogleApiAvailability;

import shared.ValueHolder;

/** Play services' availability client: the availability checker and the options it was made with. */
public final class AvailabilityClient {
    public final GoogleApiAvailability availability;
    public final ValueHolder options;

    public AvailabilityClient(GoogleApiAvailability availability, ValueHolder options) {
        this.availability = availability;
        this.options = options;
    }
}
