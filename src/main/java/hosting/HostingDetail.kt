package hosting

/** One detail row under the hosting status: a label and its value (the summary's [app.gym.model.Fact]). */
typealias HostingDetail = app.gym.model.Fact
