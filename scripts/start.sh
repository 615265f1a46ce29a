#!/bin/bash
# Starts the program: the stub content server on 127.0.0.1 and the app under Robolectric (AppStart),
# which prints each screen it reaches and saves its PNG under target/screens/.
set -e
cd "$(dirname "$0")/.."
mvn -B -q initialize
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
