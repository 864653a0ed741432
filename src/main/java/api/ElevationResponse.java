package api;

import java.util.List;

/** The service's answer: the elevation in metres of each point asked for. */
public class ElevationResponse {

    private List<Integer> results;

    public List<Integer> getResults() {
        return results;
    }
}
