// Samples the temperature service and sends readings above a threshold to the PC.
service "examples/TempSensor.service";

float threshold(int round) {
    float t = 20.5;
    if (round > 3) {
        t = t + 1.0;
    } else {
        t = t - 1.0;
    }
    return t;
}

int main() {
    int i;
    float temp;
    string name = "temp";
    bind("examples/TempSensor.service", EAGER, 2);
    for (i = 0; i < 10; i++) {
        invoke("examples/TempSensor.service"; i, 1.5; temp);
        if (temp > threshold(i)) {
            send(address(), temp);
            putLED(RED);
        }
        sleep(1);
    }
    while (numNbrs() > 0) {
        i = i - 1;
        strongMove(randNbr());
    }
    return 0;
}
